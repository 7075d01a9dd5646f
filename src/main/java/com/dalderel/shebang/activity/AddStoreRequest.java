/*
 * Posts a JSON body to the "/stores" endpoint and, through the activity that started it, closes
 * that screen with RESULT_OK when the call succeeds or only dismisses its dialog when the call
 * fails.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

public class AddStoreRequest extends ApiTask {

    /**
     * Screen that receives the outcome; it is finished on success and stays open on error.
     */
    final AddStoreActivity activity;

    public AddStoreRequest(AddStoreActivity activity, Context context, JSONObject body) {
        super(context, body, true, HttpMethod.POST);

        this.activity = activity;

        path = "/stores";
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);

        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // The activity is not finished here, so the user stays on the form after the dialog
        // closes.
        activity.dismissDialog();
    }
}
