/*
 * Sends a new venue to /venues as a multipart POST and reports the outcome to AddVenueActivity.
 * buildBody puts the optional image file and one text part per key of requestBody into a single
 * multipart entity. Its boundary must match the one that addHeaders declares. When a response
 * arrives the image file is deleted. An error dismisses the activity's dialog, and success sets
 * RESULT_OK and finishes the activity.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.MimeTypeUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class AddVenueRequest extends ApiTask {

    final AddVenueActivity activity;

    public AddVenueRequest(AddVenueActivity activity,
                           Context context, JSONObject requestBody) {
        super(context, requestBody, true, HttpMethod.POST);
        this.activity = activity;
        path = "/venues";
    }

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        // The file has been uploaded by the time a response comes back, so it is removed here; a
        // null file means no image was attached.
        if (activity.imageFile != null) {
            activity.imageFile.delete();
        }
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        activity.dismissDialog();
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        // RESULT_OK tells the activity that started this screen that a venue was created.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        // The boundary must match the one sent in the Content-type header
        MultipartEntity multipartEntity = new MultipartEntity(null, "xxBOUNDARYxx", null);
        // The image part comes first under the name venue[image], and its MIME type is derived
        // from the file's path.
        if (activity.imageFile != null) {
            multipartEntity.addPart("venue[image]", new FileBody(activity.imageFile,
                    ContentType.create(MimeTypeUtils.getMimeType(activity.imageFile.getAbsolutePath()))));
        }
        Charset chars = Charset.forName("UTF-8");
        Iterator<String> keys = requestBody.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // If a key's value cannot be read as a string, the exception is printed and that key
            // is skipped, so the remaining keys are still sent.
            try {
                multipartEntity.addPart(key, new StringBody(requestBody.getString(key),
                        "text/plain", chars));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.dump(multipartEntity, "CONTENT");

        return multipartEntity;
    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type",
                "multipart/mixed;boundary=xxBOUNDARYxx");
    }
}
