/*
 * Holds the views of one photo-album row: a progress bar, the album image, a day-and-month label,
 * a year label and a title. The constructor inflates list_item_photo_album into the parent and has
 * ButterKnife bind all five fields from the inflated row.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

public class PhotoAlbumViewHolder extends RecyclerView.ViewHolder {

    @BindView( R.id.progress_bar )
    public ProgressBar progressBar;
    @BindView( R.id.album_iv )
    public ImageView albumIV;
    @BindView( R.id.day_month_tv )
    public TextView dayMonthTV;
    @BindView( R.id.year_tv )
    public TextView yearVerticalTV;
    @BindView( R.id.album_title )
    public TextView albumTitleTV;

    public PhotoAlbumViewHolder( ViewGroup parent ) {
        // attachToRoot is false, so the RecyclerView attaches the row itself. ButterKnife.bind has
        // to run after super, because that call sets itemView.
        super( LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_photo_album, parent, false ) );
        ButterKnife.bind( this, itemView );
    }
}
