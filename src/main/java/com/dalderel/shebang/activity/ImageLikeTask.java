/*
 * Toggles the current user's like on a feed item's photo and updates the heart icon and like count
 * in likeView. The constructor reads the photo's liked flag once to pick both the HTTP method and
 * the path. onPreExecute disables the view, and onSuccess or onError re-enables it after redrawing
 * the heart from the flag.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

public class ImageLikeTask extends ApiTask {
    TextView likeView;
    final FeedItem item;
    final EventActivity activity;


    public ImageLikeTask(EventActivity activity, Context context, FeedItem item, TextView likeView) {

        // An already liked photo gets a DELETE to .../unlike, otherwise a POST to .../like. The
        // flag is read before the request, so the request acts on the state shown when it was
        // built.
        super(context, null, true, (item.getPhoto().isLikedByCurrentUser() ? (HttpMethod.DELETE) : (HttpMethod.POST)));
        this.activity = activity;
        path = "/events/" + item.getEvent().getId() + "/images/" + item.getPhoto().getId() + "/";
        this.item = item;
        if (item.getPhoto().isLikedByCurrentUser())
            path += "unlike";
        else
            path += "like";
        this.likeView = likeView;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Blocks further taps until onSuccess or onError re-enables the view.
        likeView.setClickable(false);
    }

    @Override
    public String getUnauthorizedMessage() {
        item.getPhoto().setLikedByCurrentUser(!item.getPhoto().isLikedByCurrentUser());
        return super.getUnauthorizedMessage();
    }

    @Override
    public void onError(String errorMessage) {
        // The heart is redrawn from the stored flag, which only onSuccess and
        // getUnauthorizedMessage change.
        synchronized (item) {
            if (item.getPhoto().isLikedByCurrentUser())
                likeView.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
            else
                likeView.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
        }
        likeView.setClickable(true);
        super.onError(errorMessage);
    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);
        synchronized (item) {
            // The flag flips only after a successful reply, and the count moves with it. Example:
            // a liked photo with 5 likes is unliked, so the flag turns false, the count becomes 4
            // and the grey heart shows "4".
            item.getPhoto().setLikedByCurrentUser(!item.getPhoto().isLikedByCurrentUser());
            if (item.getPhoto().isLikedByCurrentUser()) {
                likeView.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
                item.getPhoto().setLikesCount(item.getPhoto().getLikesCount() + 1);

            } else {
                likeView.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
                item.getPhoto().setLikesCount(item.getPhoto().getLikesCount() - 1);

            }
            likeView.setText(String.valueOf(item.getPhoto().getLikesCount()));
        }
        likeView.setClickable(true);
    }

}
