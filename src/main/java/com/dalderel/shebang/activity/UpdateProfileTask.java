/*
 * Saves profile edits with a multipart PATCH to /users. The request carries first name, last name,
 * email and current password, plus the avatar file when activity.imageFile is set. An "Updating
 * Profile..." dialog runs from onPreExecute until a response arrives. getOkBody stores the
 * returned user and updates activity.currentUser. onSuccess then leaves edit mode, refreshes the
 * views, deletes the image file and sends an unverified user to the mobile number entry screen.
 * Error replies are shown as a toast.
 */
package com.dalderel.shebang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class UpdateProfileTask extends ApiTask {
    ProgressDialog progressDialog;

    final MyProfileActivity activity;

    /**
     * Sent as user[current_password] with every update.
     */
    String currentPassword;

    public UpdateProfileTask(MyProfileActivity activity,
                             Context context,
                             String currentPassword) {
        super(context, null, true, HttpMethod.PATCH);

        this.activity = activity;
        this.path = "/users";
        this.currentPassword =  currentPassword;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "Updating Profile...");
    }

    @Override
    public void onResponse(String serverResponse) {
        super.onResponse(serverResponse);

        progressDialog.dismiss();
    }

    @Override public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        Toast.makeText(getContext(), "Profile updated successfully!", Toast.LENGTH_LONG).show();

        // Undoes the edit state that ProfileEditDialogListener set: the fields can no longer take
        // focus, the avatar stops reacting to taps and the menu is rebuilt.
        activity.firstNameField.setFocusable(false);
        activity.firstNameField.setFocusableInTouchMode(false);
        activity.lastNameField.setFocusable(false);
        activity.lastNameField.setFocusableInTouchMode(false);
        activity.emailField.setFocusable(false);
        activity.emailField.setFocusableInTouchMode(false);
        activity.editMode = false;
        activity.avatarView.setClickable(false);

        activity.invalidateOptionsMenu();

        activity.refreshViews();

        // The image was part of the successful request, so its file is removed from disk.
        if (activity.imageFile != null) {
            activity.imageFile.delete();
        }

        // currentUser was just replaced in getOkBody, so this checks the user the server returned.
        // The activity finishes so that Back does not reopen it.
        if (!activity.currentUser.isMobileNumberVerified()) {
            Intent intent = new Intent(getContext(), EnterMobileNumberActivity.class);
            intent.putExtra("user", User.getCurrent(getContext()));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onError(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // The strings in errors are concatenated without a separator. A body without errors,
            // or one that is not JSON, is shown as received.
            if (jsonObject.has("errors")) {
                responseBody = "";
                JSONArray errors = jsonObject.getJSONArray("errors");

                for (int i = 0; i < errors.length(); i++) {
                    responseBody += errors.getString(i);
                }
            }
        } catch (JSONException e) {
            Logger.logException(e, true);
        }
        Toast.makeText(getContext(), responseBody, Toast.LENGTH_LONG).show();
    }

    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        // Field values are read from the views when the body is built, so the request sends
        // whatever is on screen at that moment.
        MultipartBuilder body = new MultipartBuilder(new UploadProgressListener2(this));
        Charset charset = Charset.forName("UTF-8");

        body.addPart("user[first_name]",
                new StringBody(activity.firstNameField.getText().toString(),
                        "text/plain",
                        charset));

        body.addPart("user[last_name]",
                new StringBody(activity.lastNameField.getText().toString(),
                        "text/plain",
                        charset));

        body.addPart("user[email]",
                new StringBody(activity.emailField.getText().toString(),
                        "text/plain",
                        charset));

        body.addPart("user[current_password]",
                new StringBody(currentPassword,
                        "text/plain",
                        charset));

        // The avatar part is added only when a processed image exists, and its content type is
        // taken from the file path.
        if (activity.imageFile != null) {
            Logger.debug("IMAGE FILE", "IMAGE FILE FOUND");
            body.addPart("user[avatar]",
                    new FileBody(
                            activity.imageFile,
                            ContentType.create(MimeTypeUtils.getMimeType(activity.imageFile.getAbsolutePath()))));
        } else {
            Logger.debug("IMAGE FILE", "IMAGE FILE NOT FOUND");
        }

        Logger.log(body, "CONTENT");

        return body;
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // The user is saved first and then read back, so currentUser matches the stored copy
            // that onSuccess checks.
            User.saveCurrent(getContext(), jsonObject.getJSONObject("user"));
            activity.currentUser = User.getCurrent(getContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx" );
    }
}
