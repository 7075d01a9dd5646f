/*
 * Reads a photo's original and thumbnail variants from JSON, turning each relative url into an
 * absolute one with the same fixed prefix and keeping the widths and heights. Unlike the other
 * parse methods, a JSONException is only logged, and the partly filled object is still returned.
 * Fields read before the failure keep their values and the rest stay null or 0.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSizes implements Serializable {

    String originalUrl;
    String thumbUrl;
    int originalWidth;
    int originalHeight;
    int thumbWidth;
    int thumbHeight;

    public static PhotoSizes parse(JSONObject jObj) {
        PhotoSizes photo = new PhotoSizes();
        try {
            // Example: if "original" parses but "thumb" is a string, getJSONObject throws at the
            // thumb step, so originalUrl is set while thumbUrl stays null.
            if (!jObj.isNull("original")) {
                JSONObject json = jObj.getJSONObject("original");
                if (!json.isNull("url")) {
                    // the server sends a relative path; prefix it with the API host
                    photo.originalUrl = "http://backend.example" + json.getString("url");
                }
                // A missing width or height stays 0; a non-numeric one throws and ends parsing at
                // that point.
                if (!json.isNull("width")) {
                    photo.originalWidth = json.getInt("width");
                }
                if (!json.isNull("height")) {
                    photo.originalHeight = json.getInt("height");
                }
            }
            if (!jObj.isNull("thumb")) {
                JSONObject json = jObj.getJSONObject("thumb");
                if (!json.isNull("url")) {
                    // Same prefixing as for the original: a url of "/t/1.jpg" becomes the prefix
                    // followed by "/t/1.jpg".
                    photo.thumbUrl = "http://backend.example" + json.getString("url");
                }
                if (!json.isNull("width")) {
                    photo.thumbWidth = json.getInt("width");
                }
                if (!json.isNull("height")) {
                    photo.thumbHeight = json.getInt("height");
                }
            }
        } catch (JSONException e) {
            Logger.logException(e, true);
        }
        return photo;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
