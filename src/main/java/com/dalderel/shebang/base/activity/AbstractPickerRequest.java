package com.dalderel.shebang.base.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

@SuppressWarnings("ALL")
public abstract class AbstractPickerRequest extends ApiTask {
    final ShebangBaseDoublePickerActivity pickerActivity;

    public abstract String handleLoginRequired();

    public AbstractPickerRequest(ShebangBaseDoublePickerActivity owner, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.pickerActivity = owner;

        // handleLoginRequired runs from this constructor, so subclass overrides execute before the
        // subclass's own fields are initialised.
        path = handleLoginRequired();
    }


}
