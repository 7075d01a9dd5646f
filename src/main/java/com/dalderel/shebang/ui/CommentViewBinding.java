/*
 * Binds a comment row. The user icon and the lower comment area each get a debounced click
 * listener that calls back into the target. Six image and text views are stored as fields only.
 * The binding keeps the two clickable views so that unbind can remove their listeners, which hold
 * the target, before it clears every field. A second unbind throws.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class CommentViewBinding<T extends CommentView> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View userIconView;
    private View lowerCommentView;

    public CommentViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        View view = finder.findRequiredView(source, R.id.user_icon_iv, "field 'userImage' and method 'onUserIconClicked'");
        target.userImage = (ImageView) finder.castView(view, R.id.user_icon_iv, "field 'userImage'", ImageView.class);
        this.userIconView = view;
        view.setOnClickListener(new CommentUserIconClickListener(this, target));
        // The event image has no handler, so it is found and cast in one step and the binding
        // keeps no copy.
        target.eventImage = (ImageView) finder.findRequiredViewAsType(source, R.id.event_pic_comment, "field 'eventImage'", ImageView.class);
        target.usernameTV = (TextView) finder.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
        target.commentTV = (TextView) finder.findRequiredViewAsType(source, R.id.comment_in_comment_bubble_tv, "field 'commentTV'", TextView.class);
        target.timeTV = (TextView) finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
        target.eventCreatorTV = (TextView) finder.findRequiredViewAsType(source, R.id.event_creator_tv, "field 'eventCreatorTV'", TextView.class);
        target.eventTypeTV = (TextView) finder.findRequiredViewAsType(source, R.id.event_name_tv, "field 'eventTypeTV'", TextView.class);
        // The lower comment area is stored without a cast, so its target field takes a plain View.
        // The same view is also kept here for listener removal.
        view = finder.findRequiredView(source, R.id.lower_comment_rv, "field 'lowerCommentRV' and method 'onLowerLiftEventClicked'");
        target.lowerCommentRV = view;
        this.lowerCommentView = view;
        view.setOnClickListener(new CommentLowerLiftClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.userImage = null;
        target.eventImage = null;
        target.usernameTV = null;
        target.commentTV = null;
        target.timeTV = null;
        target.eventCreatorTV = null;
        target.eventTypeTV = null;
        target.lowerCommentRV = null;
        // Listeners are detached before the view references are dropped, so the views stop holding
        // the target through them.
        this.userIconView.setOnClickListener(null);
        this.userIconView = null;
        this.lowerCommentView.setOnClickListener(null);
        this.lowerCommentView = null;
        this.target = null;
    }
}
