/*
 * Set on every page image by ImagePagerAdapter.instantiateItem, so a tap on any page calls
 * showInvitation with null on the adapter's activity.
 */
package com.dalderel.shebang.activity.pickers;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImageClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showInvitation(null);
    }
}
