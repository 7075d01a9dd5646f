/*
 * Keeps the photo viewer's info views in step with the pager. When a page is selected, it stores
 * the index in position, which PhotoTagTask compares with its own index. It then refreshes the
 * tagged names, the like count and heart, the caption and the "n of total" counter from the photo
 * at that index.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Photo;

public class PhotoAlbumPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    int position;
    final PhotoAlbumViewPagerActivity activity;

    public PhotoAlbumPageListener(PhotoAlbumViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        this.position = i;
        Photo photo = activity.photos.get(i);

        activity.taggedFriendsNames.setText(PhotoAlbumViewPagerActivity.getTaggedFriendsNames(photo));

        activity.likesCount.setText(String.valueOf(photo.getLikesCount()));
        if (photo.isLikedByCurrentUser()) {
            activity.likesCount.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
        } else {
            activity.likesCount.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
        }

        activity.caption.setText(photo.getCaption());
        activity.imageOrder.setText((activity.pager.getCurrentItem() + 1) + " of "
                + activity.pagerAdapter.getCount());
    }
}
