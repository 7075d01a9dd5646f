/*
 * Builds one album entry from a server JSON object: id, caption, like count, two flags, an image
 * and an uploader. Keys that are absent or null keep their defaults. Any JSONException is logged
 * and makes parse return null, so callers get either a complete album or nothing.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Album implements Serializable {

    long id;
    String caption;
    int likesCount;
    PhotoSizes2 image;
    boolean coverPhoto;
    boolean uploadedByCurrentUser;
    User uploader;

    public static Album parse(JSONObject jObj) {
        Album a = new Album();
        try {
            if (!jObj.isNull("id")) {
                a.id = jObj.getLong("id");
            }
            if (!jObj.isNull("caption")) {
                a.caption = jObj.getString("caption");
            }
            // optInt gives 0 when likes_count is absent, null or not numeric, so this line never
            // throws. For example, "likes_count":"abc" yields 0.
            a.likesCount = jObj.optInt("likes_count", 0);
            if(!jObj.isNull("cover_photo")){
                a.coverPhoto = jObj.getBoolean("cover_photo");
            }
            // getBoolean accepts true or false and the strings "true" or "false". Any other value
            // throws, and the whole parse then returns null.
            if(!jObj.isNull("uploaded_by_current_user")){
                a.uploadedByCurrentUser = jObj.getBoolean("uploaded_by_current_user");
            }
            if(!jObj.isNull("image")){
                a.image = PhotoSizes2.fromJson(jObj.getJSONObject("image"));
            }
            // The extra optJSONObject check skips an uploader that is a string or number instead
            // of letting getJSONObject throw. For example, "uploader":5 leaves uploader null and
            // the album still parses.
            if(!jObj.isNull("uploader") && (jObj.optJSONObject("uploader") != null)){
                a.uploader = User.fromJson(jObj.getJSONObject("uploader"));
            }

        } catch (JSONException e) {
            Logger.logException(e, true);
            a = null;
        }
        return a;
    }

    public PhotoSizes2 getImage() {
        return image;
    }
}
