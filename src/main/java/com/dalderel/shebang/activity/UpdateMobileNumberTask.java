/*
 * Saves the user's mobile number with a multipart PATCH to /users, built from the country field's
 * text and the number field. getOkBody stores the returned user as current before the base
 * handling. onSuccess then fills the code field from that user, swaps the request controls for the
 * submit controls, and sets the activity's state to CODE_REQUEST_RECEIVED. Errors are shown as a
 * toast built from the server's errors array.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMobileNumberTask extends ApiTask {

    final EnterMobileNumberActivity activity;
    ProgressDialog progressDialog;

    public UpdateMobileNumberTask(EnterMobileNumberActivity activity, Context ctx, String number) {
        super(ctx, null, true, HttpMethod.PATCH);
        this.activity = activity;
        path = "/users";
    }

    @Override
    public void onResponse(String str) {
        super.onResponse(str);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String str) {
        super.onSuccess(str);
        // Reads the code from the current user, which getOkBody replaces with the server's copy.
        activity.smsVerificationCode.setText(User.getCurrent(getContext()).getMobileVerificationCode());
        activity.requestVerificationCode.setVisibility(View.GONE);
        activity.submitVerificationCode.setVisibility(View.VISIBLE);
        activity.enterPhoneMsg.setVisibility(View.GONE);
        activity.mobileNumberWrapper.setVisibility(View.GONE);
        activity.smsVerificationCode.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        // The state is set only after the views have been switched, so it marks that the
        // code-entry controls are now showing.
        activity.state  = VerificationState.CODE_REQUEST_RECEIVED;
    }

    @Override
    public void onError(String str) {
        try {
            JSONObject json = new JSONObject(str);

            if (json.has("errors")) {
                String err = "";
                JSONArray ar = json.getJSONArray("errors");
                for (int x = 0; x < ar.length(); x++) {
                    err = err + ar.getString(x);
                }
                str = err;
            }
        } catch (JSONException e) {
            Logger.logException(e, true);
        }
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }

    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        // This boundary has to match the one declared in addHeaders, so changing one means
        // changing the other.
        MultipartEntity body = new MultipartEntity(null, "xxBOUNDARYxx", null);
        Charset ut8 = Charset.forName("UTF-8");

        String number = activity.mobileNumberET.getText().toString();
        // Only one leading zero is removed. With country text "+44" and number "07700900123", the
        // part becomes "+447700900123", while "0012" keeps one zero as "012".
        if (number.startsWith("0")) {
            number = number.substring(1, number.length());
        }

        body.addPart("user[mobile_number]", new StringBody(activity.countryET.getText().toString() + number, "text/plain", ut8));
        Logger.logEntity(body, TAG);
        return body;
    }

    @Override
    public String getOkBody() {

        try {
            // If the response has no user object, the exception is printed and the base result is
            // still returned, leaving the stored user unchanged.
            JSONObject json = new JSONObject(responseBody);
            User.saveCurrent(getContext(), json.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.getOkBody();
    }

    @Override
    protected void onPreExecute() {
        // The dialog uses the activity as its context. onResponse and onSuccess both dismiss it.
        progressDialog = ProgressDialog.show(activity, "", "Updating Mobile Number...");
        progressDialog.show();

    }

    @Override
    public void addHeaders() {
        // Declares the multipart/mixed type with the same boundary the body is built with.
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }
}
