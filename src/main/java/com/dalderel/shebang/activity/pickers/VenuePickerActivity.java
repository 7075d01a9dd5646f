/*
 * Lets the user pick a venue near their current location. onCreate builds a Google API client only
 * when device location is on; otherwise a dialog offers the settings screen or closes the picker.
 * onStart connects the client, and onConnected asks for fine location permission. On a grant, a
 * last known fix at most two minutes old is reused; otherwise one location update is awaited.
 * Either way loadVenues runs a VenueLoadTask with that position. resolvingError, saved across
 * re-creation, keeps only one connection-failure resolution or error dialog going at a time. A
 * chosen venue goes back as the venue extra with RESULT_OK.
 */
package com.dalderel.shebang.activity.pickers;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dalderel.shebang.R;
import com.dalderel.shebang.picker.VenueSelectionListener;
import com.dalderel.shebang.activity.AddVenueActivity;
import com.dalderel.shebang.model.Venue;
import com.dalderel.shebang.base.activity.ShebangBaseDoublePickerActivity;
import com.dalderel.shebang.utils.Logger;

public class VenuePickerActivity extends ShebangBaseDoublePickerActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, VenueSelectionListener{
    protected Location lastLocation;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * True while a resolution activity or an error dialog is showing; onActivityResult for 1001 or
     * onErrorDialogDismissed clears it.
     */
    private boolean resolvingError = false;

    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        // From KitKat on, the location mode setting is read. If it is missing, locationMode stays
        // 0, which equals LOCATION_MODE_OFF, so location counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Before KitKat, location counts as on when any provider is listed as allowed.
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    /**
     * Passed to requestPermission in onConnected; its a() calls checkLastLocation.
     */
    f.a.a.b_2 permissionCallback = new LocationPermissionCallback(this);

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle(getString(R.string.Venues));
        setFirstTabText("      All      ");
        setSecondTabText("My Places");
        showLoading();
        connectGoogleApi();
        // Restored after connectGoogleApi but before onStart connects the client, so the flag is
        // in place before any connection callback runs.
        resolvingError = savedInstanceState != null
                && savedInstanceState.getBoolean("resolving_error", false);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("resolving_error", resolvingError);
    }


    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Updates come every second and at most every half second. onLocationChanged stops them
        // after the first fix.
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }
    private void connectGoogleApi(){
        // googleApiClient stays null when location is off. onStart, onStop and the request code 12
        // branch of onActivityResult all check for that.
        if(isLocationEnabled(this)){
            googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).
                    addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            createLocationRequest();
        }else{
            // The positive button opens location settings with request code 12, and the negative
            // one finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Shebang needs to access your current location.").
                    setPositiveButton("Open Location Settings", new VenueLocationSettingsListener(this)).
                    setNegativeButton("Go Back",new CancelLocationListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    void checkLastLocation(){

        // The local shadows the field; the field is set only when this fix is fresh enough to use.
        Location lastLocation =  LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        Logger.debug("lastLocation", String.valueOf(lastLocation != null));
        Logger.debug("mGoogleApiClient", String.valueOf(googleApiClient!=null));

        // A fix taken 90,000 ms ago is within 120,000 ms and is reused, while one 150,000 ms old
        // starts live updates instead.
        long currentTime = System.currentTimeMillis();

        // the last known location is reused only if it is at most two minutes old
        if (lastLocation == null || currentTime - lastLocation.getTime() > 1000*60*2 ) {
            startLocationUpdates();
        } else{
            Logger.debug("lastLocation", lastLocation.toString());
            this.lastLocation = lastLocation;
            loadVenues();
        }
    }


    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    protected void stopLocationUpdates() {
        // Updates can be removed only through a connected client, so a client that was never built
        // or is not connected is skipped.
        if(googleApiClient != null){
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
        }
    }
    @Override protected void onStart() {
        super.onStart();
        if(googleApiClient != null){
            googleApiClient.connect();
        }
    }



    @Override protected void onStop() {
        if(googleApiClient != null){
            // Updates are removed before disconnecting, because removal needs the client still
            // connected.
            stopLocationUpdates();
            googleApiClient.disconnect();
        }
        super.onStop();
    }


    @Override public void onConnected(Bundle bundle) {
        // Permission is asked for only after the client connects, because the callback's a() reads
        // the last location through this client.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, permissionCallback, "Location Permission", getString(R.string.location_permission_rationale));
    }

    @Override public void onConnectionSuspended(int i) {
    }


    @Override public void onConnectionFailed(ConnectionResult result) {
        // An ongoing resolution or error dialog means a further failure is ignored, so only one is
        // shown at a time.
        if (resolvingError) {
        } else if (result.hasResolution()) {
            try {
                resolvingError = true;
                // The flag is set before starting the resolution; its result comes back in
                // onActivityResult under 1001.
                result.startResolutionForResult(this, 1001);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the client simply tries to connect
                // again.
                googleApiClient.connect();
            }
        } else {
            // Failures with no resolution show VenueErrorDialog with the error code, and the flag
            // holds until that dialog is dismissed.
            showErrorDialog(result.getErrorCode());
            resolvingError = true;
        }
    }
    private void showErrorDialog(int errorCode) {
        VenueErrorDialog dialogFragment = new VenueErrorDialog();
        Bundle args = new Bundle();
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    public void onErrorDialogDismissed() {
        // Called from VenueErrorDialog.onDismiss, so a later connection failure can be handled
        // again.
        resolvingError = false;
    }

    @Override public void onLocationChanged(Location location) {
        // Updates stop at the first fix, so each update request leads to one venue load.
        stopLocationUpdates();
        Logger.debug("onLocationChanged", String.valueOf(location != null));
        lastLocation = location;
        loadVenues();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                Intent intent = new Intent(this, AddVenueActivity.class);
                // Uses the same request code 8 as the add button, so a RESULT_OK from either
                // reloads the venues.
                startActivityForResult(intent, 8);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared on any result of the resolution. Only RESULT_OK reconnects, and only
        // if the client is neither connecting nor connected.
        if (requestCode == 1001) {
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                if (!googleApiClient.isConnecting() && !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }
        }
        // After a venue is added successfully, the list is loaded again with the current
        // lastLocation.
        if(requestCode == 8 && resultCode == RESULT_OK){
            loadVenues();
        }
        // Back from the location settings: the client is built and connected once location is on.
        if (requestCode == 12 && googleApiClient == null) {
            connectGoogleApi();
            // onStart connects only a client that exists, so a client built here after returning
            // from settings is connected directly; it stays null if location is still off.
            if (googleApiClient != null) {
                googleApiClient.connect();
            }
        }
    }


    public void loadVenues(){
        // Any earlier task still held is asked to cancel before a new one replaces it.
        if(loadTask != null){
            loadTask.cancel(true);
        }
        loadTask = new VenueLoadTask(this, getContext());
        // Without a location the request is sent with no lat and lng parameters.
        if(lastLocation != null){
            loadTask.addParameter("lat", String.valueOf(lastLocation.getLatitude()));
            loadTask.addParameter("lng", String.valueOf(lastLocation.getLongitude()));
        }
        loadTask.execute();
    }

    @Override public void onVenueSelected(Venue venue) {
        Intent result = new Intent();
        result.putExtra("venue", venue);
        // When this activity is embedded in a parent activity, the result is set on the parent;
        // otherwise it is set on this activity. The activity finishes in both cases.
        if(this.getParent() == null){
            setResult(RESULT_OK, result);
        }else{
            this.getParent().setResult(RESULT_OK, result);
        }

        this.finish();
    }

}
