/*
 * Passes each edit of the friends search field to FriendsActivity.onSearchFieldTextChanged, while
 * the before and after hooks do nothing.
 */
package com.dalderel.shebang.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FriendsSearchWatcher implements TextWatcher {

    final FriendsActivityUnbinder<?> parent;
    final FriendsActivity activity;

    FriendsSearchWatcher(FriendsActivityUnbinder<?> parent, FriendsActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // charSequence holds the field's whole current text, and the start, before and count
        // arguments are ignored.
        activity.onSearchFieldTextChanged(charSequence);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
