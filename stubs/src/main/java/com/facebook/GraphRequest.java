// Stand-in for the Facebook SDK's GraphRequest: sends the request over HTTPS to
// https://graph.facebook.com (served by the backend stand-in) with the access token, and hands
// the parsed answer to the callback.
package com.facebook;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    static final String GRAPH_URL = "https://graph.facebook.com/";

    /**
     * Receives the answer of a request.
     */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /**
     * Sends the request on the calling thread and hands the answer to the callback there.
     */
    public void executeAndWait() {
        GraphResponse response = send();
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    /**
     * Sends the request in the background and hands the answer to the callback on the main thread.
     */
    public void executeAsync() {
        new AsyncTask<Void, Void, GraphResponse>() {
            @Override
            protected GraphResponse doInBackground(Void... params) {
                return send();
            }

            @Override
            protected void onPostExecute(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        }.execute();
    }

    /**
     * Sends the request: parameters go in the query of a GET or DELETE and in the form body of a
     * POST. A Graph error answer, or a failure to reach the host, becomes the response's error.
     */
    GraphResponse send() {
        Uri.Builder query = new Uri.Builder();
        for (String key : parameters.keySet()) {
            query.appendQueryParameter(key, String.valueOf(parameters.get(key)));
        }
        if (accessToken != null) {
            query.appendQueryParameter("access_token", accessToken.getToken());
        }
        String encoded = query.build().getEncodedQuery();
        if (encoded == null) {
            encoded = "";
        }
        try {
            boolean post = httpMethod == HttpMethod.POST;
            URL url = new URL(GRAPH_URL + graphPath + (post || encoded.isEmpty() ? "" : "?" + encoded));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(httpMethod.name());
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(encoded.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            connection.disconnect();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (json.has("error")) {
                JSONObject error = json.getJSONObject("error");
                return new GraphResponse(null, new FacebookRequestError(status, error.optInt("code"),
                        error.optString("type"), error.optString("message")));
            }
            return new GraphResponse(json, null);
        } catch (IOException | JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(-1, -1, e.getClass().getSimpleName(),
                    String.valueOf(e.getMessage())));
        }
    }
}
