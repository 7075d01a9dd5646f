/*
 * Posts to /verifications with no body to ask for a verification code. A progress dialog is shown
 * from onPreExecute until a response arrives or the task is cancelled. On success, the current
 * user is refreshed with the activity and a toast confirms the request. onResponse and onCancelled
 * dismiss the dialog that onPreExecute creates, so they rely on it having run.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

public class RequestVerificationTask extends ApiTask {

    final EnterMobileNumberActivity activity;
    ProgressDialog progressDialog;

    public RequestVerificationTask(EnterMobileNumberActivity activity, Context ctx) {
        super(ctx, null, true, HttpMethod.POST);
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
        progressDialog = ProgressDialog.show(getContext(), "", "Requesting Verification Code", true);
        progressDialog.show();
    }

    @Override
    public void onSuccess(String str) {
        super.onSuccess(str);
        User.refreshCurrent(getContext(), activity);
        Toast.makeText(getContext(), "Verification Code Requested Successfully!", Toast.LENGTH_LONG).show();
    }

}
