/*
 * Parses a page's id, name, link and cover photo id from JSON, either as one object or as an array
 * of them, and exposes them through getters.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPage {
    public String id;
    public String name;
    public String link;
    public String coverPhotoId;

    /**
     * Returns null if any read fails, discarding fields already read.
     */
    public static FacebookPage fromJson(JSONObject json) {

        FacebookPage page = new FacebookPage();
        try {
            if (!json.isNull("id")) {
                page.id = json.getString("id");
            }
            if (!json.isNull("name")) {
                page.name = json.getString("name");
            }
            if (!json.isNull("link")) {
                page.link = json.getString("link");
            }
            // The cover photo must be an object with an id. If it is a string, or the object lacks
            // id, the exception nulls the whole page.
            if (!json.isNull("cover_photo")) {
                JSONObject cover = json.getJSONObject("cover_photo");
                page.coverPhotoId = cover.getString("id");
            }

        } catch (JSONException e) {
            Logger.logException(e, true);
            page = null;
        }
        return page;
    }

    /**
     * Non-object elements and pages that parse to null are left out, and the rest keep their array
     * order.
     */
    public static ArrayList<FacebookPage> fromJsonArray(JSONArray array) {
        ArrayList<FacebookPage> arr = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                FacebookPage page = FacebookPage.fromJson(obj);
                if (page != null) {
                    arr.add(page);
                }
            } catch (JSONException e) {
                Logger.logException(e, true);
            }
        }
        return arr;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPhotoId() {
        return coverPhotoId;
    }

}
