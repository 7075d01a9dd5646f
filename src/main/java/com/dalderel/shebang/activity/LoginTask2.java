package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in by POSTing the given JSON to /sessions behind a progress dialog. On an OK body it saves
 * the returned "user" as the current user. It then opens the feed if that user's mobile number is
 * verified, or the mobile-number screen if not, and finishes the registration activity. Errors
 * appear as a toast.
 */
class LoginTask2 extends ApiTask {
  ProgressDialog progressDialog;

  final RegistrationActivity activity;

  public LoginTask2(RegistrationActivity activity, Context context, JSONObject jsonObject) {
    super(context, jsonObject, false, HttpMethod.POST);
    this.activity = activity;
    path = "/sessions";
  }

  @Override protected void onPreExecute() {
    // The same dialog is dismissed in onResponse before the base response handling runs.
    progressDialog = ProgressDialog.show(getContext(), "", "Logging In...");
    super.onPreExecute();
  }

  @Override public void onResponse(String responseBody) {
    progressDialog.dismiss();
    super.onResponse(responseBody);
  }

  @Override public String getOkBody() {
    try {
      JSONObject jsonObject = new JSONObject(responseBody);
      // Missing "user" or malformed JSON is only printed, and saveCurrent is skipped, so onSuccess
      // works with whatever User.getCurrent already returns.
      User.saveCurrent(getContext(), jsonObject.getJSONObject("user"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return super.getOkBody();
  }

  @Override public void onSuccess(String object) {
    super.onSuccess(object);
    if (User.getCurrent(getContext()).isMobileNumberVerified()) {
      activity.startActivity(new Intent(getContext(), FeedActivity.class));
      activity.finish();
    } else {
      activity.startActivity(new Intent(getContext(), EnterMobileNumberActivity.class));
      activity.finish();
    }
    activity.finish();
  }

  @Override public void onError(String object) {
    try {
      JSONObject jsonObject = new JSONObject(object);
      // The toast shows the server's "message" when present; a non-JSON body, or one without that
      // key, is shown exactly as received.
      if (jsonObject.has("message")) { object = jsonObject.getString("message"); }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Toast.makeText(getContext(), object, Toast.LENGTH_LONG).show();
  }
}
