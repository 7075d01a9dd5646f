/*
 * Builds a venue from JSON: id, name, hall, address, coordinates, a url, an ownership flag and an
 * image. parse skips absent or null keys and, on a JSONException, logs it and returns the venue as
 * filled so far. parseList unwraps each array element's "venue" object, passes it to parse and
 * collects the results, skipping elements that fail. The accessors expose the fields. getTitle and
 * toString both return the name, and getDisplayName joins the name and address.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Venue implements Serializable {
    long id;
    String name;
    String hall;
    String address;
    double latitude;
    double longitude;
    String venueUrl;
    boolean createdByCurrentUser;
    PhotoSizes2 image;

    public static Venue parse(JSONObject jObj) {
        Venue event = new Venue();
        try {
            // Keys are read in this order, so an exception at one key leaves every later field at
            // its default.
            if (!jObj.isNull("id")) {
                event.id = jObj.getLong("id");
            }
            if (!jObj.isNull("name")) {
                event.name = jObj.getString("name");
            }
            if (!jObj.isNull("venue_url")) {
                event.venueUrl = jObj.getString("venue_url");
            }
            if (!jObj.isNull("hall")) {
                event.hall = jObj.getString("hall");
            }
            if (!jObj.isNull("address")) {
                event.address = jObj.getString("address");
            }
            if (!jObj.isNull("latitude")) {
                // optDouble returns the fallback 0 when the value is not numeric, so
                // "latitude":"abc" gives 0.0 instead of throwing.
                event.latitude = jObj.optDouble("latitude",0);
            }
            if (!jObj.isNull("longitude")) {
                event.longitude = jObj.optDouble("longitude",0);
            }
            // A value other than a boolean or "true"/"false" throws here, which leaves image
            // unparsed even when it is present.
            if(!jObj.isNull("created_by_current_user")) {
                event.createdByCurrentUser = jObj.getBoolean("created_by_current_user");
            }
            if(!jObj.isNull("image")){
                event.image = PhotoSizes2.fromJson(jObj.getJSONObject("image"));
            }

        } catch (JSONException e) {
            Logger.logException(e, true);
        }
        return event;
    }

    public static ArrayList<Venue> parseList(JSONArray array) {
        ArrayList<Venue> list = new ArrayList<>();

        // Each element must be an object wrapping the venue under "venue", as in
        // [{"venue":{...}}]. An element without it is logged and skipped, and the loop goes on
        // with the next index.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jObj = array.getJSONObject(i).getJSONObject("venue");
                // The venue returned here may be only partly filled, because parse keeps what it
                // read before an error.
                Venue brand = Venue.parse(jObj);
                if (brand != null)
                    list.add(brand);
            } catch (JSONException e) {
                Logger.logException(e, true);
            }
        }

        return list;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHall() {
        return hall;
    }

    public String getTitle() {
        return getName();
    }

    public boolean isCreatedByCurrentUser() {
        return createdByCurrentUser;
    }

    public PhotoSizes2 getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getVenueUrl() {
        return venueUrl;
    }

    /**
     * String concatenation prints a null field as "null": name "Club" with no address gives "Club
     * - null".
     */
    public String getDisplayName(){
        return this.getName() +" - "+this.getAddress();
    }

    @Override
    public String toString() {
        return getName();
    }
}
