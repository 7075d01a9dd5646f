package com.dalderel.shebang.base.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

@SuppressWarnings("ALL")
public abstract class AbstractPickerRequest extends ApiTask {
    final ShebangBaseDoublePickerActivity pickerActivity;

    /**
     * The reply's body, set before doInBackground() parses it.
     */
    protected String response;

    public abstract String handleLoginRequired();

    /**
     * Parses response in the background; its result goes to populateTabs.
     */
    public abstract String doInBackground();

    /**
     * Shows the parsed lists on the main thread.
     */
    public abstract void populateTabs(String result);

    public AbstractPickerRequest(ShebangBaseDoublePickerActivity owner, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.pickerActivity = owner;

        // handleLoginRequired runs from this constructor, so subclass overrides execute before the
        // subclass's own fields are initialised.
        path = handleLoginRequired();
    }

    @Override
    public String getOkBody() {
        response = responseBody;
        return doInBackground();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        populateTabs(result);
    }
}
