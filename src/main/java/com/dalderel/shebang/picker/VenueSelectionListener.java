/*
 * Receives the Venue clicked in VenueListFragment's lists, just before dismissal.
 */
package com.dalderel.shebang.picker;

import com.dalderel.shebang.model.Venue;

public interface VenueSelectionListener{
    void onVenueSelected(Venue venue);
}
