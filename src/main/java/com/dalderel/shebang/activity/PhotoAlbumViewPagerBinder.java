/*
 * Binds the photo viewer's views into PhotoAlbumViewPagerActivity fields and wires its click
 * listeners, in the manner of a ButterKnife binding. The constructor looks up each required view
 * through the Finder, which fails with the quoted description if a view is missing. It then
 * attaches the like, wrapper and tag listeners. unbind reverses this: it clears the activity's
 * view fields, removes the three listeners and drops the stored views. It should therefore run
 * once, after construction, because a second call would find those views null.
 */
package com.dalderel.shebang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class PhotoAlbumViewPagerBinder<T extends PhotoAlbumViewPagerActivity>
        extends BaseActivityUnbinder<T> {

    private View likeView;
    private View tagView;
    private View likeWrapperView;

    public PhotoAlbumViewPagerBinder(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.pager = finder.findRequiredViewAsType(
                source, R.id.pager, "field 'pager'", ViewPager.class);
        target.taggedFriendsNames = finder.findRequiredViewAsType(source,
                R.id.tagged_friends_names, "field 'taggedFriendsNames'", TextView.class);
        target.overlayView = finder.findRequiredView(source,
                R.id.view_overlay, "field 'overlayView'");
        target.caption = finder.findRequiredViewAsType(source,
                R.id.caption_tv, "field 'caption'", TextView.class);
        // The likes-count view is both a field and a click target, so it is looked up once, then
        // cast for the field and given a listener.
        View view = finder.findRequiredView(source,
                R.id.likes_count_photo_post,
                "field 'likesCount' and method 'onLikeButtonClicked'");

        target.likesCount = finder.castView(view,
                R.id.likes_count_photo_post, "field 'likesCount'", TextView.class);
        // The clickable views are kept here only so that unbind can detach their listeners.
        likeView = view;
        view.setOnClickListener(new LikeButtonClickListener(this, target));
        target.imageOrder = finder.findRequiredViewAsType(source,
                R.id.image_order, "field 'imageOrder'", TextView.class);
        view = finder.findRequiredView(source,
                R.id.tag_button, "method 'onTagButtonClicked'");
        tagView = view;
        view.setOnClickListener(new TagButtonClickListener(this, target));
        view = finder.findRequiredView(source,
                R.id.likes_count_photo_post_wrapper,
                "method 'onLikeButtonClicked'");
        likeWrapperView = view;
        view.setOnClickListener(new LikeWrapperClickListener(this, target));
    }

    @Override public void unbind() {
        PhotoAlbumViewPagerActivity target = (PhotoAlbumViewPagerActivity) this.activity;
        super.unbind();
        target.pager = null;
        target.taggedFriendsNames = null;
        target.overlayView = null;
        target.caption = null;
        target.likesCount = null;
        target.imageOrder = null;

        likeView.setOnClickListener(null);
        likeView = null;
        tagView.setOnClickListener(null);
        tagView = null;
        likeWrapperView.setOnClickListener(null);
        likeWrapperView = null;
    }
}
