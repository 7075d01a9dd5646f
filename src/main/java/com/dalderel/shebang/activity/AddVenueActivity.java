/*
 * Lets the user describe a venue, pin its spot on a map and photograph it, then posts the details
 * as a JSON object through AddVenueRequest. onCreate builds a fused-location client only when
 * device location is on, otherwise it shows a settings dialog; onStart and onStop connect and
 * disconnect that client. Once connected, fine-location permission is requested. Tapping the map
 * toggles an expanded layout, and a long press while expanded drops the single marker, records
 * selectedLatLng and starts reverse geocoding. Camera images reach the activity through a
 * broadcast receiver registered only between onResume and onPause.
 */
package com.dalderel.shebang.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.service.FetchAddressIntentService$AddressResultReceiver;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.ImagePickerHelper;
import com.dalderel.shebang.utils.ImageResultCallback;
import com.dalderel.shebang.utils.Logger;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVenueActivity extends ShebangBaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener, ImageResultCallback {

    /**
     * Request code for startResolutionForResult; onActivityResult matches it to clear
     * resolvingError and reconnect.
     */
    private final static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 1001;
    @BindView(R.id.venue_name) EditText nameTextField;
    @BindView(R.id.venue_address) EditText addressTextField;
    @BindView(R.id.venue_hall) EditText hallTextField;
    @BindView(R.id.venue_link) EditText linkTextField;
    @BindView(R.id.venue_iv) ImageView venueImageView;

    /**
     * Bound to the venue_middle_rl view; its layout params are swapped to expand or collapse the
     * map area, and its text shows the matching tap hint.
     */
    @BindView(R.id.venue_middle_rl)
    TextView tapToMaximizeMapButton;
    ImagePickerHelper imagePicker;
    /**
     * True while the map area is expanded; onMapClick toggles it, and onMapLongClick acts only
     * when it is true and then collapses the map.
     */
    boolean mapExpanded;

    private GoogleApiClient googleApiClient;
    protected Location currentLocation;
    private LocationRequest locationRequest;

    GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * Set only by a long press on the expanded map; the create action refuses to submit while it
     * is still null.
     */
    private LatLng selectedLatLng;
    ReverseGeocodeTask geocodeTask;
    /**
     * Captured once in onResume, before any expansion, and reused each time the map collapses
     * back.
     */
    RelativeLayout.LayoutParams collapsedLayoutParams;
    File imageFile;

    private AddVenueRequest createVenueTask;

    /**
     * Writes a delivered address only when the address field is empty, so a looked-up address does
     * not overwrite what the user typed.
     */
    FetchAddressIntentService$AddressResultReceiver addressReceiver
            = new FetchAddressIntentService$AddressResultReceiver(new Handler())
    {
        @Override
        public void deliverAddress(String address)
        {
            if (TextUtils.isEmpty(addressTextField.getText()))
            {
                addressTextField.setText(address);
            }
        }
    };

    /**
     * @return whether the location services is enabled.
     */
    public static boolean isLocationEnabled(Context context)
    {
        // Starts at 0, so if LOCATION_MODE cannot be read the method reports location as off.
        int locationMode = 0;
        String locationProviders;

        // KitKat and later expose a single location mode; older releases are judged by whether the
        // allowed-providers string is non-empty, so null or empty means disabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
            try
            {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            }
            catch (Settings.SettingNotFoundException e)
            {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }
        else
        {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_create_venue;
    }

    @Override
    protected void setupViews()
    {
        setActivityTitle(R.string.title_add_new_venue);
        imagePicker = new ImagePickerHelper(this, this);
        tapToMaximizeMapButton.setText(R.string.tap_to_maximize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // Must run before onStart, which connects only a client built here; with location off the
        // client stays null and onStart skips connecting.
        connectLocationServices();

        // Restores the flag so a resolution already under way before a recreation is not launched
        // again.
        resolvingError = savedInstanceState != null
                && savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);

    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Asks for a fix every 1000 ms and accepts them as often as every 500 ms, though
        // onLocationChanged unsubscribes on the first one delivered.
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(500L);
        // balanced power accuracy
        locationRequest.setPriority(102);
    }

    private void connectLocationServices() {
        if (isLocationEnabled(this))
        {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            createLocationRequest();

        }
        else
        {
            showDialog(DialogFactory.locationSettingsDialog(this,new LocationSettingsCallback(this)).build());
        }

    }

    /**
     * Uses the cached fix when it is at most 120000 ms (two minutes) old: a fix from 90 s ago
     * moves the camera at once, while one from 3 minutes ago, or none, calls
     * requestLocationUpdates and waits for onLocationChanged. Needs a connected googleApiClient.
     */
    void updateLastLocation(){
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        Logger.debug("lastLocation", String.valueOf(lastLocation != null));
        Logger.debug("mGoogleApiClient", String.valueOf(googleApiClient != null));
        // Stays 0 when there is no fix; the null check below decides that case before the age is
        // looked at.
        long locationAge = 0;
        long now = System.currentTimeMillis();
        if(lastLocation != null){
            locationAge = now-lastLocation.getTime();
        }
        if(lastLocation == null || (locationAge > 120000)){
            requestLocationUpdates();
        }else{
            Logger.debug("lastLocation", lastLocation.toString());
            currentLocation = lastLocation;
            moveMapToLocation();
        }
    }


    public void moveMapToLocation()
    {
        // Centres the camera on currentLocation at zoom 16 without animation; map and
        // currentLocation must both be set before this runs.
        LatLng coordinate = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 16.0F));
    }


    @Override
    public void onLocationChanged(Location location)
    {
        // Unsubscribing first makes the listener one-shot, so only the first delivered fix
        // recentres the map.
        stopLocationUpdates();
        Logger.debug("onLocationChanged", String.valueOf(location != null));
        currentLocation = location;
        moveMapToLocation();
    }

    protected void requestLocationUpdates()
    {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }
    /**
     * The connection check lets onStop and onLocationChanged call this whether or not the client
     * ever connected.
     */
    protected void stopLocationUpdates() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }



    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with the registration in onResume, so the image receiver listens only while the
        // activity is in the foreground.
        unregisterReceiver(imageReceiver);
    }

    @Override
    protected void onResume()
    {

        // The map fragment is looked up and its async map request started only on the first
        // resume; later resumes skip this block.
        if (mapFragment == null)
        {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new AddVenueMapReadyCallback(this));
            if (collapsedLayoutParams == null)
            {
                collapsedLayoutParams = ((RelativeLayout.LayoutParams) tapToMaximizeMapButton.getLayoutParams());
            }

        }
        // Registers the image receiver for the image-processing broadcast action before the base
        // onResume runs.
        registerReceiver(imageReceiver, new IntentFilter("com.robusta.shebang.utils.ImageProcessingService"));
        super.onResume();

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if (googleApiClient != null)
        {
            googleApiClient.connect();
        }

    }

    @Override
    protected void onStop()
    {

        if (googleApiClient != null)
        {
            // Updates are removed before disconnecting, since removal needs a connected client.
            stopLocationUpdates();
            googleApiClient.disconnect();
        }

        super.onStop();
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // Location work waits on the runtime fine-location permission, with AddVenueCallback
        // passed as the handler for the answer.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new AddVenueCallback(this), "Location Permission", getString(R.string.location_permission_rationale));

    }

    @Override
    public void onConnectionSuspended(int i)
    {

    }

    @Override
    protected void onDestroy()
    {
        // Either task may still be running when the activity is destroyed; cancel(true) also
        // interrupts its worker thread.
        if (createVenueTask != null)
        {
            createVenueTask.cancel(true);
        }

        if (geocodeTask != null)
        {
            geocodeTask.cancel(true);
        }

        super.onDestroy();
    }

    public void onAddVenueImageClicked(View v)
    {
        imagePicker.pickFromCamera(13);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_venue, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.create:

                // Name, address and map pin are checked in that order, and the first missing one
                // stops submission with a toast.
                if (nameTextField.getText().length() == 0)
                {
                    Toast.makeText(this,"Please provide a name...", Toast.LENGTH_LONG).show();
                }
                else if (addressTextField.getText().length() == 0)
                {
                    Toast.makeText(this,"Please provide an address...", Toast.LENGTH_LONG).show();
                }
                else if (selectedLatLng == null)
                {
                    Toast.makeText(this,"Please choose location on map...", Toast.LENGTH_LONG).show();
                }
                else
                {
                    JSONObject venue = new JSONObject();

                    //FIelds are venue[name],venue[address], venue[venue_url]
                    try
                    {
                        venue.put("venue[name]", nameTextField.getText().toString());
                        venue.put("venue[address]", addressTextField.getText().toString());

                        // Link and hall are optional and left out of the JSON when empty; every
                        // key uses the bracketed venue[...] form.
                        if (!linkTextField.getText().toString().isEmpty())
                        {
                            venue.put("venue[venue_url]", linkTextField.getText().toString());
                        }
                        if (!hallTextField.getText().toString().isEmpty())
                        {
                            venue.put("venue[hall]", hallTextField.getText().toString());
                        }
                        if (selectedLatLng != null)
                        {
                            venue.put("venue[longitude]", selectedLatLng.longitude);
                            venue.put("venue[latitude]",selectedLatLng.latitude);
                        }
                    }
                    catch (JSONException e)
                    {
                        Logger.logException(e,true);
                    }

                    showDialog(DialogFactory.progressDialog(this,"Creating Venue").build());
                    createVenueTask = new AddVenueRequest(this,this,venue);
                    createVenueTask.execute();
                    return super.onOptionsItemSelected(item);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private boolean resolvingError = false;
    private static final String STATE_RESOLVING_ERROR = "resolving_error";

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The flag keeps a second resolution or error dialog from starting while one is already
        // pending.
        if (!resolvingError) {

            if (result.hasResolution()) {
                try {
                    // Set before launching so a repeated failure callback during the resolution is
                    // ignored; onActivityResult clears it again.
                    resolvingError = true;
                    result.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);

                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    googleApiClient.connect();
                }
            } else {
                // Without a resolution, the error code is shown in a dialog, and onDialogDismissed
                // resets the flag afterwards.
                showErrorDialog(result.getErrorCode());
                resolvingError = true;
            }
        }
    }

    /* Shows an error dialog */
    private void showErrorDialog(int errorCode) {
        PlayServicesErrorDialog dialogFragment = new PlayServicesErrorDialog();
        Bundle args = new Bundle();
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    /* Resets the error-resolution flag. */
    public void onDialogDismissed() {
        resolvingError = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the image picker before the resolution request code is
        // checked.
        imagePicker.onActivityResult(requestCode,resultCode,data);
        if (requestCode == CONNECTION_FAILURE_RESOLUTION_REQUEST) {
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                // Reconnects only after a successful resolution and only when the client is
                // neither connecting nor connected, avoiding a duplicate connect.
                if (!googleApiClient.isConnecting() &&
                        !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it after the activity is recreated.
        outState.putBoolean(STATE_RESOLVING_ERROR, resolvingError);
    }

    /*
  * Available interface functions
  * */
    @Override
    public void onMapLongClick(LatLng latLng)
    {
        // A long press places a pin only while the map is expanded; in the collapsed state it is
        // ignored.
        if (mapExpanded)
        {
            // Clearing first keeps at most one marker on the map, matching the single
            // selectedLatLng that gets submitted.
            map.clear();
            selectedLatLng = latLng;
            map.getUiSettings().setMapToolbarEnabled(false);
            MarkerOptions option = new MarkerOptions();
            option.title("location");
            option.position(latLng);
            map.addMarker(option);
            mapExpanded = false;

            // Each pin starts a new geocode task; the field keeps the latest one so onDestroy can
            // cancel it.
            geocodeTask = new ReverseGeocodeTask(this);
            geocodeTask.execute(latLng);

            tapToMaximizeMapButton.setLayoutParams(collapsedLayoutParams);
            mapExpanded = false;
            tapToMaximizeMapButton.setText(R.string.tap_to_maximize);

        }
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        // Toggles between an expanded layout, where the hint view spans the full width just below
        // the toolbar, and the saved collapsed params.
        if (!mapExpanded)
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW,getToolbar().getId());
            tapToMaximizeMapButton.setLayoutParams(params);
            mapExpanded = true;
            tapToMaximizeMapButton.setText(R.string.tap_to_minimize);

        }
        else
        {
            tapToMaximizeMapButton.setLayoutParams(collapsedLayoutParams);
            mapExpanded = false;
            tapToMaximizeMapButton.setText(R.string.tap_to_maximize);

        }
    }

    @Override
    public void onImageSelected(String imagePath, int requestCode) {

        File imageFile = new File(imagePath);
        // Hands the picked file to ProcessVenueImageRunnable, posted to run on the UI thread.
        runOnUiThread(new ProcessVenueImageRunnable(this,imageFile));

    }

    @Override
    public void onImageFailed(String imagePath, int requestCode) {

    }


    /**
     * Created together with the activity and registered and unregistered in onResume and onPause.
     */
    private BroadcastReceiver imageReceiver = new VenueImageReceiver(this);

}
