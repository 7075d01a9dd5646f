package com.dalderel.shebang.pushnotifications;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.iid.InstanceID;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.utils.AuthStore;
import com.dalderel.shebang.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationIntentService extends IntentService {

    String registrationId;
    ApiRequest registerRequest;

    /**
     * Registration starts only when Play Services is usable. Otherwise nothing is registered until
     * this is called again.
     */
    public static void startRegistration(Activity activity) {
        if (checkPlayServices(activity)) {
            Intent intent = new Intent(activity, RegistrationIntentService.class);
            activity.startService(intent);
        } else {
            Logger.d("GCM Shebang", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Check the Google Play Services.
     *
     * @param activity
     * @return True if Google Play Services are avaiable.
     */
    private static boolean checkPlayServices(Activity activity) {
        // Any result other than SUCCESS returns false. A recoverable error also shows the Play
        // Services dialog with request code 9000.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);


        boolean servicesAvailable = true;
        //check if Google Play services is available
        if (resultCode != ConnectionResult.SUCCESS) {
            //if Google Play services is not available then display an error dialog fragment
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        9000).show();
            } else {
                Log.i("GCM Shebang", "This device is not supported.");
            }
            servicesAvailable = false;
        }

        return servicesAvailable;
    }

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    /**
     * Get the app's version code.
     *
     * @param context
     * @return App's version code
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An empty id means none is stored or the app version changed. Either way a new token is
        // requested.
        registrationId = getStoredRegistrationId(this);
        if(registrationId.isEmpty()) {
            registerWithGcm();
        } else {
            Logger.d("REG ID FOUND", registrationId);
        }
    }

    /**
     * Stores device regId and appVersion in Preferences
     *
     * @param context
     * @param regId   new device regId
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getPreferences();
        int appVersion = getAppVersion(context);
        Log.i("GCM Shebang", "Saving regId:" + regId + " on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * Retrieves the stored device regId
     *
     * @param context
     * @return device regId, or an empty string if none is stored or the app version changed
     */
    private String getStoredRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences();
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            Log.i("GCM Shebang", "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored regId is dropped
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // Comparing version codes drops the stored id after every app update, which forces
        // re-registration.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("GCM Shebang", "App version changed.");
            return "";
        }
        return id;
    }

    /**
     * Handle registration with GCM
     */
    private void registerWithGcm() {

        try {
            // Request registration from GCM
            InstanceID instanceID = InstanceID.getInstance(this);
            // The token is requested for the sender id in R.string.gcm_defaultSenderId with scope
            // "GCM".
            registrationId = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            String msg = "Device registered, registration ID=" + registrationId;
            Logger.log("msg", msg);
            // It is stored only after getToken succeeds and the server takes it. An IOException or
            // a failed send leaves nothing stored, so the next run tries again.
            sendTokenToServer(registrationId);
            if (registerRequest.statusCode / 100 == 2) {
                storeRegistrationId(this, registrationId);
            }
        } catch (IOException ex) {
            Logger.log("msg", "Error :" + ex.getMessage());
        }
    }

    /**
     * Gets preferences
     *
     * @return preferences instance
     */
    private SharedPreferences getPreferences() {
        return getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
    }

    /**
     * Sends Device Token to server
     *
     * @param token Device Token
     */
    private void sendTokenToServer(String token) {

        try {
            // The body sent is {"device":{"platform":"android","token":<token>}}, using PATCH.
            JSONObject body = new JSONObject();
            JSONObject locals = new JSONObject();
            locals.put("platform", "android");
            locals.put("token", token);
            body.put("device", locals);

            // execute runs synchronously, here on the IntentService worker thread.
            registerRequest = new ApiRequest(this, AuthStore.getToken(this), body, HttpMethod.PATCH);
            registerRequest.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
