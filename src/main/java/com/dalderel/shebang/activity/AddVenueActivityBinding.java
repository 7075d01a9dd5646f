/*
 * Binds the venue-entry screen's views into its activity fields and releases them again. The
 * constructor runs the base binding first, then looks up each required view by id and stores it,
 * typed, in the matching field. unbind hands back to the base class and then nulls those same
 * fields, so both lists must change together when a view is added or removed.
 */
package com.dalderel.shebang.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class AddVenueActivityBinding<T extends AddVenueActivity> extends BaseActivityUnbinder<T> {

    public AddVenueActivityBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.nameTextField = finder.findRequiredViewAsType(source, R.id.venue_name, "field 'nameTextField'", EditText.class);
        target.hallTextField = finder.findRequiredViewAsType(source, R.id.venue_hall, "field 'hallTextField'", EditText.class);
        target.addressTextField = finder.findRequiredViewAsType(source, R.id.venue_address, "field 'addressTextField'", EditText.class);
        target.linkTextField = finder.findRequiredViewAsType(source, R.id.venue_link, "field 'linkTextField'", EditText.class);
        target.venueImageView = finder.findRequiredViewAsType(source, R.id.venue_iv, "field 'venueImageView'", ImageView.class);
        target.tapToMaximizeMapButton = finder.findRequiredViewAsType(source, R.id.venue_middle_rl, "field 'tapToMaximizeMapButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read from the inherited field before super.unbind runs, so the fields
        // below can still be cleared whatever the base class does with that field.
        AddVenueActivity target = (AddVenueActivity) activity;

        super.unbind();

        target.nameTextField = null;
        target.hallTextField = null;
        target.addressTextField = null;
        target.linkTextField = null;
        target.venueImageView = null;
        target.tapToMaximizeMapButton = null;
    }
}
