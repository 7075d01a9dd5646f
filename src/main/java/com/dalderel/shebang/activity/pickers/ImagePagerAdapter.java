/*
 * Pages through a list of drawable resource ids, one full-width image page per id, for
 * InvitationPickerActivity. instantiateItem inflates a page and decodes its image in two passes.
 * The first pass reads only the bounds, so calculateSampleSize can shrink the bitmap relative to
 * the screen width. destroyItem recycles that bitmap before removing the page. The inflated layout
 * doubles as the page key that isViewFromObject compares.
 */
package com.dalderel.shebang.activity.pickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.ProgressHelper;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

    final InvitationPickerActivity activity;
    /**
     * One page per entry, so getCount is this list's size and a position indexes straight into it.
     */
    private List<Integer> resourceIds;
    private LayoutInflater inflater;

    ImagePagerAdapter(InvitationPickerActivity activity, List<Integer> resourceIds) {
        this.activity = activity;
        this.resourceIds = resourceIds;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public float getPageWidth(int i) {
        // Each page takes the full width of the pager, so no neighbouring page peeks in.
        return 1.0f;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ProgressHelper.update();
        Logger.debug("destroyItem", String.valueOf(position));
        // The page object is the layout returned by instantiateItem, so its image view is looked
        // up again here to reach the bitmap.
        Drawable drawable = ((ImageView) ((View) object).findViewById(R.id.image)).getDrawable();
        // Only a BitmapDrawable has a bitmap to recycle; any other drawable is left to the removal
        // below.
        if (drawable instanceof BitmapDrawable) {
            Logger.debug("instanceof BitmapDrawable", String.valueOf(position));
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
        view.removeView((View) object);
        ProgressHelper.update();
    }

    @Override
    public int getCount() {
        return resourceIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        ProgressHelper.update();
        // The page is inflated with attachToRoot false and added by hand below, so the same view
        // can be returned as the page key.
        View imageLayout = inflater.inflate(R.layout.item_pager_image_transparent_bgd, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        // first pass reads only the image bounds to pick a sample size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resourceIds.get(position), options);
        // The bounds pass fills outWidth without allocating pixels; the flag must be cleared
        // again, or the second decode would return no bitmap.
        options.inJustDecodeBounds = false;

        // A sample size of n decodes every n-th pixel, so a width of 2000 with scale 4 gives a
        // bitmap 500 pixels wide.
        options.inSampleSize = calculateSampleSize(options);
        Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), resourceIds.get(position), options);
        imageView.setImageBitmap(decodeResource);
        imageView.setOnClickListener(new ImageClickListener(this));
        view.addView(imageLayout, 0);
        ProgressHelper.update();
        return imageLayout;
    }

    private int calculateSampleSize(BitmapFactory.Options options) {
        int imageWidth = options.outWidth;
        int screenWidth = ScreenUtils.getScreenWidth(activity);

        // halve until the decoded width is at most half the screen width
        int scale = 1;
        // Doubles the scale while the scaled width is still above half the screen width. For a
        // 2000-pixel image on a 1080 screen the limit is 540: 2000 and 1000 exceed it, 500 does
        // not, so the result is 4. When outWidth is -1 the loop never runs and the scale stays 1.
        while (imageWidth * 1.0 / scale > screenWidth * 0.5) {
            scale *= 2;
        }

        Logger.debug("calculateSampleSize", String.valueOf(scale));
        Logger.debug("imageWidth", String.valueOf(imageWidth));
        Logger.debug("screenWidth", String.valueOf(screenWidth));

        return scale;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a page's view and its key are the same
        // object.
        return view.equals(object);
    }
}
