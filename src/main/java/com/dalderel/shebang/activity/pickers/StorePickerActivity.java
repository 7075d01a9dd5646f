/*
 * Shows a two-tab store picker and loads stores near the device's location. onCreate reads the
 * stores and flags from the intent. If location is on it builds a Google Play services location
 * client; otherwise it asks the user to open location settings. The client connects in onStart and
 * onConnected asks for fine location permission. loadLastLocation either reuses a recent fix or
 * starts updates, and onLocationChanged stops them after the first fix. Both paths end in
 * fetchStores, which runs a StoreLoadTask with the coordinates.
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
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.AddStoreActivity;
import com.dalderel.shebang.base.activity.ShebangBaseDoublePickerActivity;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.utils.Logger;

import java.util.List;

public class StorePickerActivity extends ShebangBaseDoublePickerActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * On API 19 and up it reads the location mode; if that setting is missing, locationMode keeps
	 * 0, which equals LOCATION_MODE_OFF, so the result is false. Older versions count location as
	 * on when the allowed-providers string is non-empty.
	 */
	public static boolean isLocationEnabled(Context context) {
		int locationMode = 0;
		String locationProviders;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}

			return locationMode != Settings.Secure.LOCATION_MODE_OFF;

		}else{
			locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			return !TextUtils.isEmpty(locationProviders);
		}

	}
	private GoogleApiClient apiClient;
	private LocationRequest locationRequest;
	/**
	 * Both flags are true whenever the intent carries the extra; its value is not read.
	 */
	boolean requestCreateEvent = false;
	boolean requestAlreadySelected = false;
	private boolean resolvingError=false;	

	/**
	 * Set by loadLastLocation or onLocationChanged; fetchStores needs it non-null.
	 */
	protected Location currentLocation;

	List<Store> stores;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle(getString(R.string.Stores));
		stores = ((ItemList)getIntent().getSerializableExtra("stores")).getItems();
		requestCreateEvent = getIntent().hasExtra("request_create_event");
		requestAlreadySelected = getIntent().hasExtra("request_already_selected");
		setFirstTabText("      All      ");
		setSecondTabText("My Stores");
		showLoading();
		connectApiClient();

	}
	StoreLoadTask storesTask;

	/**
	 * Asks for updates every 1000 ms, accepting them as often as every 500 ms.
	 */
	protected void createLocationRequest() {
		locationRequest = new LocationRequest();
		locationRequest.setInterval(1000);
		locationRequest.setFastestInterval(500);
		locationRequest.setPriority(102);
	}

	private void connectApiClient() {

		// apiClient stays null when location is off, which onStart, onStop and request code 12 in
		// onActivityResult all check for.
		if (isLocationEnabled(this)) {
			apiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks( this)
					.addOnConnectionFailedListener( this)
					.addApi(LocationServices.API)
					.build();

			createLocationRequest();
		}else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setMessage("Shebang needs to access your current location.")
					.setPositiveButton("Open Location Settings", new StoreLocationSettingsListener(this))
					.setNegativeButton("Go Back", new StoreDismissListener(this));
			builder.create().show();
		}
	}

	protected void requestLocationUpdates() {
		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,locationRequest,this);
	}

	void loadLastLocation() {
		Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
		Logger.debug("lastLocation", String.valueOf(lastLocation != null));
		Logger.debug("mGoogleApiClient", String.valueOf(apiClient != null));
		// Example: a fix 90 s old gives 90000, within 120000, and is reused; one 150 s old gives
		// 150000 and starts location updates instead.
		long now = System.currentTimeMillis();
		// Reuse the last known location if it is at most two minutes old
		if (lastLocation != null && (now - lastLocation.getTime()) <= 120000L) {
			Logger.debug("lastLocation", lastLocation.toString());
			currentLocation = lastLocation;
			fetchStores();
		} else {
			requestLocationUpdates();
		}

	}
	@Override
	protected void onStart() {
		super.onStart();
		if (apiClient != null) {
			// Connecting here and disconnecting in onStop ties the client to the visible lifetime,
			// and onConnected follows each successful connect.
			apiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		if (apiClient != null) {
			apiClient.disconnect();
		}
		super.onStop();
	}

	public void fetchStores() {
		storesTask = new StoreLoadTask(this,this);
		storesTask.putParam("lat", String.valueOf(currentLocation.getLatitude()));
		storesTask.putParam("lng", String.valueOf(currentLocation.getLongitude()));
		storesTask.execute();
		LatLng latLng = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
	}

	@Override
	public void onConnected(Bundle bundle) {
		requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new StorePermissionCallback(this), "Location Permission", getString(R.string.location_permission_rationale));
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// resolvingError lets only one resolution or error dialog start at a time;
		// it is reset when a resolution returns.
		if (!resolvingError) {
			if (connectionResult.hasResolution()) {
				try {
					resolvingError = true;
					connectionResult.startResolutionForResult(this, 1001);
				} catch (IntentSender.SendIntentException e) {
					// If the resolution intent cannot be sent, the client tries to connect again.
					apiClient.connect();
				}
			} else {
				showErrorDialog(connectionResult.getErrorCode());
				resolvingError = true;
			}
		}
	}

	/* Creates a dialog for an error message */
	private void showErrorDialog(int errorCode) {
		PlayServicesErrorDialog dialogFragment = new PlayServicesErrorDialog();

		Bundle arguments = new Bundle();
		arguments.putInt("dialog_error", errorCode);
		dialogFragment.setArguments(arguments);
		dialogFragment.show(getSupportFragmentManager(), "errordialog");

	}

	protected void stopLocationUpdates() {
		if (apiClient != null && apiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates are removed on the first fix, so each request for updates leads to one
		// fetchStores call.
		stopLocationUpdates();
		Logger.debug("onLocationChanged", String.valueOf(location != null));
		currentLocation = location;
		fetchStores();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The add item opens AddStoreActivity with request code 7; every item, add included, also
		// passes to the superclass.
		switch (item.getItemId()) {
			case R.id.add:
				Intent intent = new Intent(this,AddStoreActivity.class);
				startActivityForResult(intent, 7);
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		if(requestCode == 7) {
			if (resultCode == RESULT_OK) {
				// Any running load is cancelled before a new one starts; the new task sends lat
				// and lng only if a location is already known.
				if(storesTask!=null)
					storesTask.cancel(true);
				storesTask = new StoreLoadTask(this, getContext());
				if(currentLocation!=null) {
					storesTask.putParam("lat", String.valueOf(currentLocation.getLatitude()));
					storesTask.putParam("lng", String.valueOf(currentLocation.getLongitude()));
				}
				storesTask.execute();
				showSecondPicker(null);
			}
		} else if (requestCode == 1001) {
			// Clearing the flag lets onConnectionFailed start a new resolution. The client
			// reconnects only if the resolution succeeded and it is neither connecting nor
			// connected.
			resolvingError = false;
			if (resultCode == RESULT_OK && apiClient != null && !apiClient.isConnecting() && !apiClient.isConnected()) {
				apiClient.connect();
			}
		} else if (requestCode == 12) {
			// Builds and connects the client only if it was never built; connectApiClient shows
			// the settings dialog again if location is still off.
			if (apiClient == null) {
				connectApiClient();
				if (apiClient != null) {
					apiClient.connect();
				}
			}
		}
	}
}
