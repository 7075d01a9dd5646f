/*
 * Looks up a street address for a map position and puts it into the venue screen's address field.
 * execute runs geocode on a background thread, which sends one HTTP request to the geocoding web
 * service for the first coordinate and keeps the first formatted address, city, state, postal code
 * and country it finds in this task's fields. onPostExecute then runs on the UI thread and copies
 * the stored address into the activity. Network and parse errors are only logged, which leaves the
 * fields empty.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.dalderel.shebang.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGeocodeTask extends AsyncTask<LatLng, Void, String> {
    final AddVenueActivity venueActivity;
    /**
     * Each field starts as an empty string and is filled only while still empty, so the first
     * value met across all results wins.
     */
    String city = "";
    String cityLongName = "";
    String state = "";
    String stateLongName = "";
    String address = "";
    String postalCode = "";
    String countryCode = "";
    String countryName = "";
    LatLng location;

    public ReverseGeocodeTask(AddVenueActivity venueActivity) {
        this.venueActivity = venueActivity;
    }

    @Override
    protected String doInBackground(LatLng... latLngs) {
        return this.geocode(latLngs);
    }

    @Override
    protected void onPostExecute(String s) {
        showAddress(s);
    }

    /**
     * Needs at least one coordinate; only the first is used. The null it returns reaches
     * onPostExecute, which reads the stored fields instead.
     */
    protected String geocode(LatLng... latLngs) {
        requestAddress(latLngs[0]);
        return null;
    }

    protected void requestAddress(LatLng location) {
        this.location = location;
        // Coordinates go through Double.toString, which always writes a dot decimal separator
        // whatever the device locale. The language value is the default locale's language code.
        String uri = String.format(Locale.ENGLISH,
                "http://maps.googleapis.com/maps/api/geocode/json?latlng="
                        + Double.toString(location.latitude) + ","
                        + Double.toString(location.longitude) + "&sensor=true"
                        + "&language="
                        + Locale.getDefault().getLanguage(),
                location.latitude,
                location.longitude);
        Logger.log("MANUAL GEOCODING", "fetching path : " + uri);

        HttpGet geocodeRequest = new HttpGet(uri);

        HttpClient httpclient = new DefaultHttpClient();
        StringBuilder builder = new StringBuilder();

        try {
            HttpResponse response = httpclient.execute(geocodeRequest);
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            InputStreamReader reader = new InputStreamReader(content, "UTF-8");
            int b;

            // Reads the body one character at a time from a UTF-8 reader until the end of the
            // stream.
            while ((b = reader.read()) != -1) {
                builder.append((char) b);
            }

            JSONObject jsonObject = new JSONObject(builder.toString());

            // Any status other than OK, compared case-insensitively, leaves every field empty; a
            // missing status key throws and is caught below.
            if ("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
                JSONArray results = jsonObject.getJSONArray("results");
                for (int i = 0; i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    if (!result.isNull("formatted_address")) {
                        String indiStr = result.getString("formatted_address");
                        // Only the first non-null formatted address is kept, so with results
                        // ordered street then city, the street line wins.
                        if (address.equals("")) address = indiStr;
                    }

                    JSONArray addressComponents = result
                            .getJSONArray("address_components");
                    for (int j = 0; j < addressComponents.length(); j++) {
                        JSONObject addressComponent = addressComponents
                                .getJSONObject(j);

                        JSONArray type = addressComponent.getJSONArray("types");

                        // One component can carry several types, so each type is checked against
                        // every category instead of stopping at the first match.
                        for (int k = 0; k < type.length(); k++) {
                            String type1 = type.getString(k);
                            if (type1.equals("locality")) {
                                String shortName = addressComponent
                                        .getString("short_name");
                                // Short and long names come from the same component, so city and
                                // cityLongName always describe the same place; state works the
                                // same way.
                                if (city.equals("")) {
                                    city = shortName;
                                    cityLongName = addressComponent
                                            .getString("long_name");
                                }
                            }
                            if (type1.equals("administrative_area_level_1")) {
                                String shortName = addressComponent
                                        .getString("short_name");
                                if (state.equals("")) {
                                    state = shortName;
                                    stateLongName = addressComponent
                                            .getString("long_name");
                                }
                            }
                            if (type1.equals("postal_code")) {
                                String shortName = addressComponent
                                        .getString("short_name");
                                if (postalCode.equals(""))
                                    postalCode = shortName;
                            }
                            if (type1.equals("country")) {
                                String longName = addressComponent
                                        .getString("long_name");
                                // countryCode takes the short name and countryName the long name
                                // of the first country component.
                                if (countryCode.equals("")) {
                                    countryCode = addressComponent
                                            .getString("short_name");
                                    countryName = addressComponent
                                            .getString("long_name");
                                }
                            }
                        }
                    }
                    // Logs the values gathered so far after each result, so later lines repeat the
                    // first-found values.
                    Logger.log("CITY AND STATE", address + ", " + cityLongName + ", " + stateLongName + " " + postalCode + ", " + countryName);
                }

            }


        } catch (ClientProtocolException e) {
            Log.e("MANUAL GEOCODING", "Error calling Google geocode webservice.", e);
        } catch (IOException e) {
            Log.e("MANUAL GEOCODING", "Error calling Google geocode webservice.", e);
        } catch (JSONException e) {
            Log.e("MANUAL GEOCODING", "Error parsing Google geocode webservice response.", e);
        } finally {
            // The client's connection manager is shut down in every case, including after an
            // error.
            httpclient.getConnectionManager().shutdown();
        }

    }

    protected void showAddress(String address) {
        // An empty address, as after a failed lookup, leaves whatever is already in the field
        // untouched.
        if (this.address != null && !this.address.isEmpty()) {
            venueActivity.addressTextField.setText(this.address);
        }
    }
}
