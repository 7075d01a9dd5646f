/*
 * Holds the views of one album-photo row in a RecyclerView. The constructor inflates
 * list_item_album_photo into the parent, and ButterKnife then fills the image and progress-bar
 * fields from it.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

public class AlbumPhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView( R.id.single_photo_album_item )
    public ImageView albumImageView;

    @BindView( R.id.progress_bar )
    public ProgressBar progressBar;

    public AlbumPhotoViewHolder( ViewGroup parent ) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView. The binding
        // call must come after super, because super is what sets itemView.
        super( LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_album_photo, parent, false ) );
        ButterKnife.bind( this, itemView );
    }
}
