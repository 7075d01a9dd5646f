package com.dalderel.shebang.ui;

import android.view.View;

import com.c.a.m;
import com.dalderel.shebang.model.User;

/**
 * Passed with the photo load in PhotoPostView.bindPost. It is the only place that can show
 * sharingIV, which bindPost hides first.
 */
class PhotoPostPicassoCallback implements m {

    final PhotoPostView view;

    PhotoPostPicassoCallback(final PhotoPostView view) {
        this.view = view;
    }

    @Override
    public void a() {
        // sharing is only offered once the photo is loaded and the user has a Facebook account
        if(User.getCurrent(view.getActivity()) != null &&
                User.getCurrent(view.getActivity()).hasFacebookId())
            view.sharingIV.setVisibility(View.VISIBLE);
        else
            view.sharingIV.setVisibility(View.GONE);
    }

    /**
     * Does nothing, so sharing stays hidden as bindPost left it.
     */
    @Override
    public void b() {

    }
}
