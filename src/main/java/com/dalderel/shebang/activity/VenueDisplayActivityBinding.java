/*
 * Binds the venue display screen's views into its activity fields and releases them again. The
 * constructor runs the base binding, then stores each required view by id in its typed field.
 * unbind calls the base class first and then nulls the same fields, so both lists must change
 * together.
 */
package com.dalderel.shebang.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class VenueDisplayActivityBinding<T extends VenueDisplayActivity> extends BaseActivityUnbinder<T> {

    public VenueDisplayActivityBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.info = finder.findRequiredViewAsType(source, R.id.venue_info_tv, "field 'info'", TextView.class);
        target.venueImage = finder.findRequiredViewAsType(source, R.id.venue_iv, "field 'venueImage'", ImageView.class);
        target.website = finder.findRequiredViewAsType(source, R.id.venue_website_tv, "field 'website'", TextView.class);
        target.venueName = finder.findRequiredViewAsType(source, R.id.venue_name_tv, "field 'venueName'", TextView.class);
        target.tapToMaximizeMapButton = finder.findRequiredViewAsType(source, R.id.venue_middle_rl, "field 'tapToMaximizeMapButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the fields can still be cleared afterwards.
        VenueDisplayActivity target = (VenueDisplayActivity) activity;

        super.unbind();

        target.info = null;
        target.venueImage = null;
        target.website = null;
        target.venueName = null;
        target.tapToMaximizeMapButton = null;
    }
}
