/*
 * Sends the verification code, inside the JSON it is given, to /verifications with PATCH. A
 * progress dialog shows until a response arrives or the task is cancelled. On success, the current
 * user is refreshed and a toast confirms the verification. On error, the server's messages are
 * shown as a toast.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitVerificationTask extends ApiTask {

    final EnterMobileNumberActivity activity;
    ProgressDialog progressDialog;

    public SubmitVerificationTask(EnterMobileNumberActivity activity, Context ctx, JSONObject json) {
        super(ctx, json, true, HttpMethod.PATCH);
        this.activity = activity;
        path = "/verifications";
    }

    @Override
    public void onResponse(String str) {
        super.onResponse(str);
        progressDialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        progressDialog.dismiss();
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(getContext(), "", "Submitting Verification Code..", true);
        progressDialog.show();
    }

    @Override
    public void onSuccess(String str) {
        super.onSuccess(str);
        User.refreshCurrent(getContext(), activity);
        Toast.makeText(getContext(), "Successfully Verified Mobile Number", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String str) {
        // If the body is a JSON object with an errors array, its strings are joined with no
        // separator. For example, ["Code invalid","Retry"] is shown as "Code invalidRetry".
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
            // A body that is not JSON, or whose errors value is not an array, is logged and then
            // shown unchanged.
            Logger.logException(e, true);
        }
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }
}
