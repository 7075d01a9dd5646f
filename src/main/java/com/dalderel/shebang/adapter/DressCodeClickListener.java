/*
 * Click handler that passes the clicked view to showDressCodes on the adapter's activity, which
 * must be an EventActivity or the cast throws.
 */
package com.dalderel.shebang.adapter;

import android.view.View;

import com.dalderel.shebang.activity.EventActivity;

class DressCodeClickListener implements View.OnClickListener {
    final EventFeedAdapter adapter;

    DressCodeClickListener(EventFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((EventActivity) adapter.getActivity()).showDressCodes(v);
    }
}
