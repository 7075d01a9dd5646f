package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.MimeTypeUtils;
import com.dalderel.shebang.utils.MultipartBuilder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up a new user with a multipart POST to /users built from the registration form fields.
 * buildBody adds name, email, password, confirmation, gender and an optional avatar, and reports
 * upload progress to UploadProgressListener3. An OK body's "user" is saved as the current user;
 * onSuccess then shows a confirmation-email toast and finishes the activity. A progress dialog
 * spans the request: it opens in onPreExecute and is dismissed in onResponse.
 */
class SignUpTask extends ApiTask {
  /**
   * Set from the builder at the end of buildBody.
   */
  long contentLength;

  ProgressDialog progressDialog;

  final RegistrationActivity activity;

  public SignUpTask(RegistrationActivity activity, Context context) {
    super(context, null, false, HttpMethod.POST);
    this.activity = activity;
    path = "/users";
  }

  @Override protected void onPreExecute() {
    progressDialog = ProgressDialog.show(getContext(), "", "Signing Up...");
    super.onPreExecute();
  }

  @Override public void onResponse(String responseBody) {
    progressDialog.dismiss();
    super.onResponse(responseBody);
  }

  @Override public void addHeaders() {
    // The base addHeaders is not called, so this multipart Content-type with its fixed boundary is
    // the only header added here.
    request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
  }

  @Override public HttpEntity buildBody() throws UnsupportedEncodingException {
    MultipartBuilder multipartBuilder = new MultipartBuilder(new UploadProgressListener3(this));
    Charset charset = Charset.forName("UTF-8");
    // For example, "Ann" and "Lee" give "Ann Lee" and "Ann" alone gives "Ann". An empty first name
    // sends no user[name] part, even when a last name is filled in.
    if ((!activity.firstNameField.getText().toString().isEmpty()) && (!activity.lastNameField.getText()
        .toString()
        .isEmpty())) {
      multipartBuilder.addPart("user[name]", new StringBody(
          activity.firstNameField.getText().toString() + " " + activity.lastNameField.getText().toString(), "text/plain", charset));
    } else if ((!activity.firstNameField.getText().toString().isEmpty()) && (activity.lastNameField.getText()
        .toString()
        .isEmpty())) {
      multipartBuilder.addPart("user[name]", new StringBody(activity.firstNameField.getText().toString(), "text/plain", charset));
    }
    // Email, both passwords and gender are always sent, even when empty.
    multipartBuilder.addPart("user[email]", new StringBody(activity.emailField.getText().toString(), "text/plain", charset));
    multipartBuilder.addPart("user[password]", new StringBody(activity.passwordField.getText().toString(), "text/plain", charset));
    multipartBuilder.addPart("user[password_confirmation]", new StringBody(activity.confirmPasswordField.getText().toString(), "text/plain", charset));
    multipartBuilder.addPart("user[gender]", new StringBody(activity.gender, "text/plain", charset));
    if (activity.imageFile != null) {
      Logger.debug("IMAGE FILE", "IMAGE FILE FOUND");
      // The MIME type is derived from the file's absolute path.
      multipartBuilder.addPart("user[avatar]", new FileBody(activity.imageFile, ContentType.create(MimeTypeUtils.getMimeType(activity.imageFile.getAbsolutePath()))));
    } else {
      Logger.debug("IMAGE FILE", "IMAGE FILE NOT FOUND");
    }
    // Read after every part is added, so it covers the avatar too.
    contentLength = multipartBuilder.getContentLength();
    return multipartBuilder;
  }

  @Override public String getOkBody() {
    try {
      JSONObject jsonObject = new JSONObject(responseBody);
      // Bad JSON or a missing "user" is only printed, and no current user is saved.
      User.saveCurrent(getContext(), jsonObject.getJSONObject("user"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return super.getOkBody();
  }

  @Override public void onSuccess(String object) {
    super.onSuccess(object);
    Toast.makeText(getContext(), "A confirmation email will be sent shortly, please check your email", Toast.LENGTH_LONG).show();
    activity.finish();
  }

  @Override public void onError(String object) {
    Logger.error("REGISTERATION FAIL", object, true);
    try {
      JSONObject jsonObject = new JSONObject(object);
      // Error strings are joined in order with no separator; without an "errors" key, the toast
      // shows the body as received.
      if (jsonObject.has("errors")) {
        object = "";
        JSONArray errors = jsonObject.getJSONArray("errors");
        for (int i = 0; i < errors.length(); i++) { object += errors.getString(i); }
      }
    } catch (JSONException e) {
      // The raw body is also kept for the toast when it is not valid JSON.
      Logger.logException(e, true);
    }

    Toast.makeText(getContext(), object, Toast.LENGTH_LONG).show();
  }
}
