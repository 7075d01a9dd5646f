/*
 * Posts the login form to /sessions behind a "Logging In..." dialog. getOkBody stores the returned
 * user as the current user, and onSuccess reads that stored user back to pick the next screen: the
 * feed if the mobile number is verified, otherwise the mobile number entry screen. Errors are
 * shown as a toast.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends ApiTask {
    ProgressDialog progressDialog;

    final LoginActivity activity;

    public LoginTask(LoginActivity activity, Context context, JSONObject postParams) {
        super(context, postParams, false, HttpMethod.POST);

        this.activity = activity;

        this.path = "/sessions";
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "Logging In...");
        super.onPreExecute();
    }

    @Override
    public void onResponse(String serverResponse) {
        // The dialog is closed before super.onResponse(), so it is gone before the base class does
        // anything with the reply.
        progressDialog.dismiss();
        super.onResponse(serverResponse);
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            User.saveCurrent(activity, jsonObject.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        Logger.debug(TAG, String.valueOf(1));

        // This check depends on getOkBody having saved the user. In both branches the login
        // activity finishes, so Back does not return to it.
        if (User.getCurrent(getContext()).isMobileNumberVerified()) {
            Logger.debug(TAG, String.valueOf(2));

            Logger.debug(TAG,  String.valueOf(5));
            activity.startActivity(new Intent(getContext(), FeedActivity.class));
            activity.finish();
        } else {

            Logger.debug(TAG,  String.valueOf(3));
            activity.startActivity(new Intent(getContext(), EnterMobileNumberActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onError(String serverResponse) {
        try {
            // A JSON error body with a message key is reduced to that message; any other body,
            // including non-JSON text, is shown as received.
            JSONObject jsonObject = new JSONObject(serverResponse);
            if (jsonObject.has("message")) {
                serverResponse = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            Logger.logException(e, true);
        }
        Toast.makeText(getContext(), serverResponse, Toast.LENGTH_LONG).show();
        activity.progressView.setVisibility(View.VISIBLE);
    }
}
