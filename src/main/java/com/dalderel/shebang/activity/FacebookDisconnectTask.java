/*
 * Runs the Facebook disconnect request behind an indeterminate progress dialog opened in
 * onPreExecute and closed in onResponse or onCancelled; a successful reply reloads the current
 * user into the activity and shows a confirming toast.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.model.User;

public class FacebookDisconnectTask extends ApiTask {
    ProgressDialog progressDialog;

    MyProfileActivity activity;

    protected FacebookDisconnectTask() {
        super(null, null, false, null);
    }

    @Override
    public void onResponse(String serverResponse) {
        super.onResponse(serverResponse);

        progressDialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        // Cancellation needs its own dismiss so that the dialog does not stay on screen when no
        // response is handled.
        progressDialog.dismiss();
        super.onCancelled();
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        User.refreshCurrent(getContext(), activity);
        Toast.makeText(getContext(), "Successfully disconnected from facebook", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(getContext(), "", "Disconnecting from Facebook", true);
    }
}
