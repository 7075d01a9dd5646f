/*
 * Sends an HTTP DELETE for one venue through ApiTask and, only after success, removes that venue
 * from both the flat and the grouped adapters.
 */
package com.dalderel.shebang.picker;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Venue;

class DeleteVenueTask extends ApiTask {
    final VenueListFragment owner;
    Venue venue;


    public DeleteVenueTask(VenueListFragment owner, Context context, Venue venue) {
        super(context, null, true, HttpMethod.DELETE);
        this.owner = owner;
        this.venue = venue;
        // Example: a venue with id 42 gives the path /venues/42.
        path = "/venues/" + venue.getId();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        owner.getListAdapter().removeItem(venue);
        owner.getExpandableAdapter().removeItem(venue);
    }
}
