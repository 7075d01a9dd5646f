/*
 * Holds the views of one album row: a cover image and a name label. The constructor inflates
 * list_item_facebook_album into the parent, and ButterKnife then binds both fields from that row.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

public class FacebookPhotoAlbumViewHolder extends RecyclerView.ViewHolder {

    @BindView( R.id.single_photo_album_item )
    public ImageView albumIV;
    @BindView( R.id.single_photo_album_name )
    public TextView albumNameTV;

    public FacebookPhotoAlbumViewHolder( ViewGroup parent ) {
        // With attachToRoot false, inflate returns the row itself and leaves attaching it to the
        // RecyclerView. Binding after super uses the itemView that super has set.
        super( LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_facebook_album, parent, false ) );
        ButterKnife.bind( this, itemView );
    }
}
