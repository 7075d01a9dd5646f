/*
 * Recycler adapter that shows each Event as an album card with its date, name and cover photo.
 * onCreateViewHolder and onBindViewHolder delegate to createPhotoAlbumViewHolder and
 * bindPhotoAlbum. Those cast the generic holder and list item to PhotoAlbumViewHolder and Event.
 * Cover images load through Picasso, and PhotoAlbumImageLoadCallback hides the card's progress bar
 * when the load ends.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.viewholder.PhotoAlbumViewHolder;
import com.dalderel.shebang.base.adapter.BaseRecyclerAdapter;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoAlbumAdapter2 extends BaseRecyclerAdapter {
    public PhotoAlbumAdapter2(List list) {
        super(list);
    }

    public PhotoAlbumViewHolder createPhotoAlbumViewHolder(ViewGroup parent, int viewType) {
        return new PhotoAlbumViewHolder(parent);
    }

    /**
     * Both branches of each check set the date texts, progress bar and image, so a recycled holder
     * does not keep a previous event's values.
     */
    public void bindPhotoAlbum(PhotoAlbumViewHolder holder, int position) {
        Event event = (Event)getItem(position);
        // An event with no start date shows the "soon" text and a blank year.
        if (event.getStartsAt() != null) {
            holder.dayMonthTV.setText(DateFormatter.format(event.getStartsAt(),
                    holder.itemView.getResources().getString(R.string.format_day_dot_month_numbers)));
            holder.yearVerticalTV.setText(DateFormatter.format(event.getStartsAt(),
                    holder.itemView.getResources().getString(R.string.format_year)));
        } else {
            holder.dayMonthTV.setText(R.string.soon);
            holder.yearVerticalTV.setText("");
        }

        holder.albumTitleTV.setText(event.getName());

        if (event.getCoverPhoto() != null) {
            holder.albumIV.setVisibility(View.VISIBLE);

            Logger.debug("URL", event.getCoverPhoto().getImage().getUrl());

            // The spinner stays visible until the Picasso callback hides it. While loading, the
            // card shows black, and a failed load shows the greyish colour.
            holder.progressBar.setVisibility(View.VISIBLE);

            Picasso.with(holder.itemView.getContext())
                    .load(event.getCoverPhoto().getImage().getUrl())
                    .fit().centerCrop()
                    .placeholder(android.R.color.black)
                    .error(R.color.greyish)
                    .into(holder.albumIV, new PhotoAlbumImageLoadCallback(this, holder));
        } else {
            // With no cover photo nothing is loaded, so the spinner is hidden at once and a plain
            // grey fill is shown.
            holder.progressBar.setVisibility(View.GONE);

            holder.albumIV.setImageResource(R.color.greyish);
        }
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        bindPhotoAlbum((PhotoAlbumViewHolder) holder, position);
    }
}
