/*
 * Pager adapter for the photo viewer, with one full-width page per Photo in the activity's photo
 * list. instantiateItem inflates a page, sizes its image to the screen and starts a Picasso load
 * whose callback hides the spinner. It also sends taps to PhotoClickListener and tags the page
 * "myview" plus its position so PhotoAlbumOptionsListener can find it. The page view itself is the
 * key object, which is why isViewFromObject compares it directly and destroyItem removes it.
 */
package com.dalderel.shebang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class PhotoAlbumPagerAdapter extends android.support.v4.view.PagerAdapter {

    private LayoutInflater inflater;
    ArrayList<Photo> images;
    final PhotoAlbumViewPagerActivity activity;

    PhotoAlbumPagerAdapter(PhotoAlbumViewPagerActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public float getPageWidth(int position) {
        // 1 / 1 is 1, so each page takes the pager's full width.
        return 1 / 1;
    }

    @Override
    public void destroyItem(ViewGroup container,int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Worked example of the height below: a 1080-pixel-wide screen and an 800x600 image give
        // 1080 * 600 / 800 = 810.
        View v = inflater.inflate(R.layout.item_pager_image, container, false);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);


        // Fit the image to the screen width while keeping its aspect ratio
        ScreenUtils.setViewSize(image,
                ScreenUtils.getScreenWidth(activity),
                (ScreenUtils.getScreenWidth(activity) * images.get(position)
                        .getImageSizes().getHeight() / images.get(position)
                        .getImageSizes().getWidth()));

        Picasso.with(activity.getContext())
                .load(images.get(position).getImageSizes().getUrl())
                .fit()
                .placeholder(android.R.color.black)
                .into(image, new PhotoLoadCallback2(this, progressBar));
        // The page is made clickable so that taps on it reach PhotoClickListener.
        v.setClickable(true);
        v.setOnClickListener(new PhotoClickListener(this));

        container.addView(v, 0);

        // This tag format must match the lookup in PhotoAlbumOptionsListener, or saving finds no
        // page.
        v.setTag("myview" + position);

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
