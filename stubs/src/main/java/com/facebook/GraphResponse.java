// Stand-in for the Facebook SDK's GraphResponse: the answer of a Graph request, either its JSON
// object or its error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /**
     * The error, or null when the request succeeded.
     */
    public FacebookRequestError getError() {
        return error;
    }

    /**
     * The answer's JSON object, or null on an error.
     */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
