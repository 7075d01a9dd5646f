/*
 * Handles the feed menu dialog's list choice: the first entry starts event creation, the second
 * opens the join-event dialog, and any other index does nothing.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalderel.shebang.dialogs.JoinEventDialog;

class FeedMenuClickListener implements MaterialDialog.ListCallback {

    final FeedActivity activity;

    FeedMenuClickListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View v, int i, CharSequence charSequence) {
        switch (i) {
            case 0:
                Intent intent = new Intent(activity.getContext(), EventCreateActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                // The join-event dialog helper takes an Activity, so the activity's context is
                // cast to one.
                JoinEventDialog.start((Activity) activity.getContext());
                break;
        }
    }

}
