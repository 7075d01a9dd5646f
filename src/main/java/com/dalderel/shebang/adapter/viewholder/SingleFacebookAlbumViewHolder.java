/*
 * Holds the views of one selectable photo tile: the photo image and a check-mark image. The
 * constructor inflates list_item_facebook_album_photo and has ButterKnife bind both fields.
 */
package com.dalderel.shebang.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

public class SingleFacebookAlbumViewHolder extends RecyclerView.ViewHolder {

    @BindView( R.id.item_facebook_photo )
    public ImageView albumImageView;
    @BindView( R.id.check_mark_picker_item )
    public ImageView checkMark;

    public SingleFacebookAlbumViewHolder( ViewGroup parent ) {
        // The row is inflated unattached (false) so the RecyclerView can attach it. Binding
        // follows super, which sets itemView.
        super( LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_facebook_album_photo, parent, false ) );
        ButterKnife.bind( this, itemView );
    }
}
