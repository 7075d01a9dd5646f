package com.dalderel.shebang.ui;

import android.view.View;

import com.dalderel.shebang.model.User;
import com.squareup.picasso.Callback;

/**
 * Passed with the photo load in PhotoPostView.bindPost. It is the only place that can show
 * sharingIV, which bindPost hides first.
 */
class PhotoPostPicassoCallback implements Callback {

    final PhotoPostView view;

    PhotoPostPicassoCallback(final PhotoPostView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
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
    public void onError() {

    }
}
