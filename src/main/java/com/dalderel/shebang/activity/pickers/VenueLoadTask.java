/*
 * Loads venues for VenuePickerActivity as an AbstractPickerRequest, with lat and lng parameters
 * that the activity adds. doInBackground parses the response and splits the venues into those
 * created by the current user and the rest. populateTabs passes both lists to two
 * VenueListFragment tabs and shows the add button. The loading view is shown in onPreExecute and
 * hidden in onPostExecute.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.model.Venue;
import com.dalderel.shebang.picker.VenueListFragment;
import com.dalderel.shebang.base.activity.AbstractPickerRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class VenueLoadTask extends AbstractPickerRequest {
    /**
     * Both lists stay null until doInBackground parses a response, and populateTabs passes them on
     * as they are.
     */
    ArrayList<Venue> favoriteVenues;
    ArrayList<Venue> otherVenues;
    final VenuePickerActivity activity;

    public VenueLoadTask(VenuePickerActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override public String handleLoginRequired() {
        return "/venues";
    }

    @Override public void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.hideLoading();
    }

    @Override public String doInBackground() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            ArrayList<Venue> venuesTemp = Venue.parseList(jsonObject.getJSONArray("venues"));
                // Fresh lists are made on each parse, so a reload never mixes in earlier results.
                favoriteVenues = new ArrayList<>();
                otherVenues = new ArrayList<>();

                for (Venue venue : venuesTemp) {
                    if(venue.isCreatedByCurrentUser() ){
                        favoriteVenues.add(venue);
                    }else{
                        otherVenues.add(venue);
                    }
            }


        } catch (JSONException e) {
            // If parsing fails, both lists keep their earlier values, and the response is still
            // returned.
            e.printStackTrace();
        }

        return response;
    }

    @Override public void populateTabs(String result) {
        // Slot 1 gets the user's own venues (flag true) and slot 0 the rest. A fragment is created
        // on the first load and reloaded with the new list after that.
        if (activity.fragments[1] == null) {
            activity.fragments[1] = VenueListFragment.newInstance(activity, favoriteVenues, true);
        }else{
            VenueListFragment.class.cast(activity.fragments[1]).reloadVenues(favoriteVenues);
        }
        if (activity.fragments[0] == null) {
            activity.fragments[0] = VenueListFragment.newInstance(activity, otherVenues, false);
        }else{
            VenueListFragment.class.cast(activity.fragments[0]).reloadVenues(otherVenues);
        }
        // The add button opens AddVenueActivity with request code 8, and a RESULT_OK there makes
        // the activity call loadVenues again.
        activity.addButton.setVisibility(View.VISIBLE);
        activity.addButton.setOnClickListener(new AddVenueClickListener(this));
    }
}
