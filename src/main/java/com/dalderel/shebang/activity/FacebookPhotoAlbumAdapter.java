/*
 * Shows each album's name and cover image. The cover is requested from the Graph API picture
 * endpoint for the album's cover photo id, with the helper's access token added as a query
 * parameter. Picasso draws it with a rounded placeholder that is shown while loading and on error.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.viewholder.FacebookPhotoAlbumViewHolder;
import com.dalderel.shebang.base.adapter.BaseRecyclerAdapter;
import com.dalderel.shebang.model.FacebookPage;
import com.dalderel.shebang.utils.FacebookLoginHelper;

public class FacebookPhotoAlbumAdapter extends BaseRecyclerAdapter {
    /**
     * Read on every bind, so the cover URL carries whatever token the helper holds at that moment.
     */
    FacebookLoginHelper session;

    public void bindViewHolder(FacebookPhotoAlbumViewHolder holder, final int position) {
        // The cast requires every item to be a FacebookPage.
        FacebookPage album = (FacebookPage) this.getItem(position);
        holder.albumNameTV.setText(album.getName());
        // Without a cover photo id no image is loaded, and the image view shows the placeholder for
        // this item.
        if (album.getCoverPhotoId() != null) {
            String link = "https://graph.facebook.com/" + album.getCoverPhotoId() + "/picture?type=album&access_token=" + session.getAccessToken().getToken();
            com.squareup.picasso.Picasso.with(holder.itemView.getContext()).load(link).fit().placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic).into(holder.albumIV);
        } else {
            // Loading a null path makes Picasso cancel any request still pending for this view and
            // show the placeholder, so a reused row does not keep another album's cover.
            com.squareup.picasso.Picasso.with(holder.itemView.getContext()).load((String) null).fit().placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic).into(holder.albumIV);
        }
    }

    public FacebookPhotoAlbumAdapter(Activity context, FacebookLoginHelper sessionHelper) {
        session = sessionHelper;
        double size = (double)context.getResources().getDimension(R.dimen.paddingMedium);
        double space = (double)context.getResources().getDimension(R.dimen.paddingSmall);
    }

    public FacebookPhotoAlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        return new FacebookPhotoAlbumViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FacebookPhotoAlbumViewHolder) holder, position);
    }
}
