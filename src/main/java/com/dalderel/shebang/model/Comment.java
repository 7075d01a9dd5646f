/*
 * Reads a feed comment from JSON into its text, its id and the commenting user, and exposes that
 * id through getId. Absent or null keys keep their defaults. A JSONException is logged and makes
 * parse return null rather than a partial comment.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment extends FeedItem {

    String content;
    /**
     * Holds the JSON "id" value; the getId override returns this field.
     */
    long id2;
    User commentor;

    public static Comment parse(JSONObject jObj) {
        Comment c = new Comment();
        try {
            if (!jObj.isNull("content")) {
                c.content = jObj.getString("content");
            }
            if (!jObj.isNull("id")) {
                c.id2 = jObj.getLong("id");
            }
            if (!jObj.isNull("commentor")) {
                // If commentor is present but is not an object, getJSONObject throws and the whole
                // comment is discarded.
                JSONObject json = jObj.getJSONObject("commentor");
                c.commentor = User.fromJson(json);
            }

        } catch (JSONException e) {
            Logger.logException(e, true);
            c = null;
        }
        return c;
    }

    public String getContent() {
        return content;
    }

    @Override
    public long getId() {
        return id2;
    }
}
