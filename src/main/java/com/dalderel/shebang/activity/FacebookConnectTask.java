/*
 * Runs the Facebook connect request behind an indeterminate progress dialog that onPreExecute
 * opens and that onResponse or onCancelled closes; on success it reloads the current user into the
 * activity and shows a confirming toast.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.model.User;

public class FacebookConnectTask extends ApiTask {
    ProgressDialog progressDialog;

    MyProfileActivity activity;

    protected FacebookConnectTask() {
        super(null, null, false, null);
    }

    @Override
    public void onResponse(String serverResponse) {
        super.onResponse(serverResponse);

        // Dismissing assumes onPreExecute has already created the dialog, because the field stays
        // null until then.
        progressDialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        progressDialog.dismiss();
        super.onCancelled();
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        User.refreshCurrent(getContext(), activity);
        Toast.makeText(getContext(), "Successfully connected to facebook", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(getContext(), "", "Connecting to Facebook", true);
    }
}
