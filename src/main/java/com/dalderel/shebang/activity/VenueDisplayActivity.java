/*
 * Shows a Venue passed under the "venue" extra: title, address, website text, image and a map.
 * Tapping the map toggles the overlay button between a full-width position below the toolbar and
 * the layout it had on the first resume. The website opens in a browser only for https addresses.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.Venue;
import com.squareup.picasso.Picasso;

public class VenueDisplayActivity extends ShebangBaseActivity implements GoogleMap.OnMapClickListener {

    @BindView(R.id.venue_name_tv)
    TextView venueName;

    @BindView(R.id.venue_info_tv)
    TextView info;
    @BindView(R.id.venue_website_tv)
    TextView website;
    @BindView(R.id.venue_iv)
    ImageView venueImage;

    SupportMapFragment mapFragment;
    GoogleMap googleMap;
    Venue venue;

    @BindView(R.id.venue_middle_rl)
    TextView tapToMaximizeMapButton;

    /**
     * False while the overlay button keeps its collapsed layout; each map click flips it.
     */
    boolean mapMaximized;

    /**
     * Layout params captured on the first resume and restored when the map is minimised.
     */
    RelativeLayout.LayoutParams collapsedParams;
    @Override
    protected void onResume() {
        super.onResume();


        // Captured only once, so later resumes after maximising do not overwrite the collapsed
        // layout.
        if (collapsedParams == null)
            collapsedParams = (RelativeLayout.LayoutParams) tapToMaximizeMapButton.getLayoutParams();


    }

    @Override
    protected void setupViews() {
        tapToMaximizeMapButton.setText(R.string.tap_to_maximize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_venue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be present; every field below is read from it without a null check.
        venue = (Venue) getIntent().getSerializableExtra("venue");

        if (null!=venue.getTitle()) {
            venueName.setText(venue.getTitle());
            setActivityTitleText(venue.getTitle());
        }
        if (null!=venue.getAddress())
            info.setText(venue.getAddress());
        else
            info.setText("");
        if (null!=venue.getVenueUrl())
            website.setText("Reach us at: " + venue.getVenueUrl());
        else
            website.setText("");

        // A missing URL hides the website line as well as blanking its text.
        if (null==venue.getVenueUrl())
            website.setVisibility(View.GONE);

        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        // The map arrives asynchronously, so the callback handles it once it is ready.
        mapFragment.getMapAsync(new VenueMapReadyCallback(this));

        venueImage.setImageResource(R.color.greyish);
        if (venue.getImage() != null) {
            Picasso.with(this).load(venue.getImage().getUrl()).placeholder(android.R.color.white).fit().into(venueImage);
        }
    }


    public void openVenueWebsite(View v) {
        if (venue.getVenueUrl().contains("https://")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(venue.getVenueUrl()));
            startActivity(i);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        if (!mapMaximized) {

            // Maximising replaces the params with a full-width, wrap-content layout anchored below
            // the toolbar.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, getToolbar().getId());


            tapToMaximizeMapButton.setLayoutParams(params);

            mapMaximized = true;
            tapToMaximizeMapButton.setText(R.string.tap_to_minimize);
        } else {

            // Restoring uses the params captured in onResume, so a click before the first resume
            // would set null params.
            tapToMaximizeMapButton.setLayoutParams(collapsedParams);
            mapMaximized = false;
            tapToMaximizeMapButton.setText(R.string.tap_to_maximize);
        }
    }
}
