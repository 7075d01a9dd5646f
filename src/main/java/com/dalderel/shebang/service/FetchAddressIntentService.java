/*
 * Reverse-geocodes a Location from an intent extra into one address and reports it through the
 * receiver field. onHandleIntent asks the Geocoder for at most one result and turns I/O failures
 * and rejected coordinates into localized, logged error messages. sendResult then puts either the
 * joined address lines with code 0, or the message with code 1, into a Bundle under the result
 * key. sendResult calls send on receiver, so that field has to be assigned before any intent is
 * handled.
 */
package com.dalderel.shebang.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.dalderel.shebang.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    protected ResultReceiver receiver;

    protected FetchAddressIntentService() {
        super(null);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // Stays empty unless a catch block below fills it, which is how the no-result branch tells
        // a caught failure from a plain empty answer.
        String errorMessage = "";

        // Get the location passed to this service through an extra.
        Location location = intent.getParcelableExtra(
                "com.dalderel.shebang.service.LOCATION_DATA_EXTRA");

        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            errorMessage = getString(R.string.service_not_available);
            Log.e("FetchAddressTAG", errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);
            Log.e("FetchAddressTAG", errorMessage + ". " +
                    "Lat = " + location.getLatitude() +
                    ", Long = " +
                    location.getLongitude(), illegalArgumentException);
        }

        // Example: the Geocoder returns an empty list without throwing, so errorMessage is still
        // empty and becomes no_address_found before code 1 is sent.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Log.e("FetchAddressTAG", errorMessage);
            }
            sendResult(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Line indexes run from 0 to getMaxAddressLineIndex inclusive, hence <=; a maximum
            // index of 1 yields two lines joined by the platform line separator.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            Log.i("FetchAddressTAG", getString(R.string.address_found));
            sendResult(0,
                    TextUtils.join(System.getProperty("line.separator"),
                            addressFragments));
        }
    }

    private void sendResult(int resultCode, String address) {
        Bundle bundle = new Bundle();
        bundle.putString("com.dalderel.shebang.service.RESULT_DATA_KEY", address);
        receiver.send(resultCode, bundle);
    }

}
