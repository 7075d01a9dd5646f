/*
 * Holds one cell of the horizontal album strip. It inflates image_filter_item into the parent and
 * binds icon_iv through ButterKnife. When the wrapper view is tapped, it reports the holder's
 * adapter position to the PositionListener it was given, if there is one.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderel.shebang.R;

public class AlbumHorizontalImagesAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon_iv)
    ImageView imageView;
    PositionListener listener;

    public AlbumHorizontalImagesAdapter$ViewHolder(ViewGroup viewGroup, PositionListener listener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_filter_item, viewGroup, false));
        ButterKnife.bind(this, this.itemView);
        this.listener = listener;
    }

    @OnClick({R.id.wrapper})
    void onClicked() {
        if (listener != null) {
            // The position is read when the tap happens, so it reflects any moves made since the
            // cell was bound.
            listener.onPositionSelected(getAdapterPosition());
        }
    }
}
