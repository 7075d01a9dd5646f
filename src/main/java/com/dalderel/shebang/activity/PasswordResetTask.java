/*
 * Posts a password reset request to /passwords behind a "Sending Request..." dialog that is closed
 * once a response arrives, then tells the user by toast either to check their email or what went
 * wrong.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PasswordResetTask extends ApiTask {
    ProgressDialog progressDialog;

    final LoginActivity activity;

    public PasswordResetTask(LoginActivity activity,
                             Context context,
                             JSONObject postParams) {
        super(context, postParams, false, HttpMethod.POST);

        this.activity = activity;

        this.path = "/passwords";
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "Sending Request...");
        super.onPreExecute();
    }

    @Override
    public void onResponse(String serverResponse) {
        progressDialog.dismiss();
        super.onResponse(serverResponse);
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);
        Toast.makeText(getContext(), "You will receive an email shortly, please check your email!",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // When the error body has an errors array, its strings are joined with no separator,
            // so ["a", "b"] shows as "ab"; otherwise the raw body is shown.
            if (jsonObject.has("errors")) {
                responseBody = "";
                JSONArray errors = jsonObject.getJSONArray("errors");

                for (int i = 0; i < errors.length(); i++) {
                    responseBody += errors.getString(i);
                }
            }
        } catch (JSONException e) {
            // On a parse failure the exception is logged, and the toast shows whatever
            // responseBody held at that point.
            Logger.logException(e, true);
        }
        Toast.makeText(getContext(), responseBody, Toast.LENGTH_LONG).show();
    }
}
