/*
 * Recycler adapter for an event's photo grid. It sizes every cell as a square of one column width
 * and loads each photo's URL into it with Picasso. The width is worked out once in the constructor
 * from the screen width, and createViewHolder applies it to each new holder.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.viewholder.AlbumPhotoViewHolder;
import com.dalderel.shebang.base.adapter.BaseRecyclerAdapter;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoAlbumAdapter
        extends BaseRecyclerAdapter {

    int columnWidth;

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createViewHolder.
        bindViewHolder((AlbumPhotoViewHolder) holder, position);
    }

    public PhotoAlbumAdapter(Activity activity, List<Photo> photos) {
        super(photos);

        final double photoMarginSmall = activity.getResources().getDimension(R.dimen.paddingMedium);
        final double photoMarginBig = activity.getResources().getDimension(R.dimen.paddingSmall);
        // three columns: outer padding on both sides plus spacing between cells
        final double singleWidth = (ScreenUtils.getScreenWidth(activity) - (photoMarginSmall * 2.0 + photoMarginBig * 3.0)) / 3.0;

        // For example, a 1080 px screen with margins of 32 and 16 gives (1080 - (64 + 48)) / 3 =
        // 322.67, which is truncated to 322 px.
        setColumnWidth((int)singleWidth);
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public AlbumPhotoViewHolder createViewHolder(ViewGroup parent, int viewType) {
        AlbumPhotoViewHolder imageGridViewHolder = new AlbumPhotoViewHolder(parent);
        ScreenUtils.setSize(imageGridViewHolder.albumImageView, columnWidth, columnWidth);
        return imageGridViewHolder;
    }

    public void bindViewHolder(AlbumPhotoViewHolder holder, int position) {
        // Cells stay black until the image arrives, and PhotoLoadCallback hides the holder's
        // progress bar whether loading succeeds or fails.
        Picasso.with(holder.itemView.getContext()).load(((Photo) getItem(position)).getImageSizes().getUrl())
                .fit().centerCrop().placeholder(android.R.color.black).into(holder.albumImageView, new PhotoLoadCallback(this, holder));
    }
}
