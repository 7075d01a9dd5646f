/*
 * Shows album images sized to a third of the screen width and tracks which items the user has
 * selected. The albums list holds the selection: FacebookAlbumPickerListener adds and removes
 * items in it, and bindViewHolder reads it to set each row's check mark, so a reused row shows its
 * new item's state.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalderel.shebang.adapter.viewholder.SingleFacebookAlbumViewHolder;
import com.dalderel.shebang.base.adapter.BaseRecyclerAdapter;
import com.dalderel.shebang.model.Album2;
import com.dalderel.shebang.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FacebookAlbumAdapter extends BaseRecyclerAdapter<Album2, RecyclerView.ViewHolder> {

    /**
     * Starts empty and is handed out directly by getAlbums; membership is tested with contains, so
     * it follows Album2's equals.
     */
    List<Album2> albums = new ArrayList<>();
    int imageSize;

    public FacebookAlbumAdapter(Activity activity, List<Album2> list){
        super(list);
        // Integer division: a 1080-pixel-wide screen gives 360, so each image asks for a 360 by
        // 360 source.
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        setImageSize(screenWidth / 3);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public List<Album2> getAlbums() {
        return albums;
    }

    public SingleFacebookAlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        return new SingleFacebookAlbumViewHolder(parent);
    }

    public void bindViewHolder(SingleFacebookAlbumViewHolder holder, final int position) {
        // Both branches set visibility because a reused holder may still show the previous item's
        // mark.
        if (albums.contains(this.getItem(position))) {
            holder.checkMark.setVisibility(View.VISIBLE);
        }else {
            holder.checkMark.setVisibility(View.INVISIBLE);
        }

        com.squareup.picasso.Picasso.with(holder.itemView.getContext()).load(((Album2)this.getItem(position)).getImageSourceForSize(imageSize, imageSize)).fit().into(holder.albumImageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SingleFacebookAlbumViewHolder) holder, position);
    }
}
