/*
 * Adapts a list of Photo items into a horizontal strip of thumbnails. The RecyclerView create and
 * bind callbacks delegate to createViewHolder and bindImage. Every holder gets the single
 * PositionListener given to the constructor, so taps on any cell reach the same listener.
 */
package com.dalderel.shebang.adapter;

import android.view.ViewGroup;

import com.dalderel.shebang.base.adapter.BaseRecyclerAdapter;
import com.dalderel.shebang.model.Photo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AlbumHorizontalImagesAdapter extends BaseRecyclerAdapter<Photo, AlbumHorizontalImagesAdapter$ViewHolder> {
    PositionListener listener;

    @Override
    public AlbumHorizontalImagesAdapter$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(AlbumHorizontalImagesAdapter$ViewHolder viewHolder, int i) {
        bindImage(viewHolder, i);
    }

    public AlbumHorizontalImagesAdapter(List<Photo> list, PositionListener listener) {
        super(list);
        this.listener = listener;
    }

    public AlbumHorizontalImagesAdapter$ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHorizontalImagesAdapter$ViewHolder(parent, listener);
    }

    public void bindImage(final AlbumHorizontalImagesAdapter$ViewHolder holder, int i) {
        // Position i indexes straight into the list handed to the base adapter.
        Photo imagesListData = getItem(i);
        // Picasso's fit waits until the ImageView has been measured, and centerCrop then fills the
        // cell, so thumbnails of any shape cover it without stretching.
        Picasso.with(holder.itemView.getContext())
                .load(imagesListData.getImageSizes().getThumbnailUrl())
                .centerCrop()
                .fit()
                .into(holder.imageView);
    }
}
