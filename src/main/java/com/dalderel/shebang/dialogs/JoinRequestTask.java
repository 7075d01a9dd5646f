/*
 * Posts an invitation code to the join-request path while a progress dialog is shown, then closes
 * the join screen with RESULT_OK on success.
 */
package com.dalderel.shebang.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

class JoinRequestTask extends ApiTask {
    ProgressDialog progressDialog;
    final JoinEventDialog joinDialog;

    public JoinRequestTask(JoinEventDialog joinEventDialog, Context context) {
        super(context, null, true, HttpMethod.POST);
        joinDialog = joinEventDialog;
        path = "/events/join_request";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before the request runs and dismissed in onResponse.
        progressDialog = ProgressDialog.show(getContext(), "", "Sending Request");
    }

    @Override
    public void onResponse(String result) {
        super.onResponse(result);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Setting the result before finish delivers RESULT_OK to whichever activity started the
        // join screen.
        joinDialog.setResult(Activity.RESULT_OK);
        joinDialog.finish();
    }
}
