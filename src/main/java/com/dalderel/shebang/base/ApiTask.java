package com.dalderel.shebang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.AuthStore;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.NetworkChecker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.JvmTlsHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Base of every request to the app's server. A subclass sets path (e.g. "/events/12"), may add
 * query parameters, a body (the JSON given here, or buildBody()) and headers, and reads the reply
 * in the status hooks, which run in the background: 200 getOkBody, 201 getCreatedBody, 401
 * getUnauthorizedMessage, anything else getErrorBody. Their result then goes to onResponse and to
 * onSuccess or onError on the main thread. An unauthorized reply to a request that sent the token
 * also ends the session and sends the "kickout" broadcast that closes every screen.
 */
public abstract class ApiTask extends AsyncTask<Void, Void, String> {

    public static final String TAG = ApiTask.class.getName();

    /**
     * The server's API root; path is put after it.
     */
    public static final String BASE_URL = "https://api.service.example/api";

    protected Context context;
    protected JSONObject requestBody;
    /**
     * Whether the session token is sent (in the Authorization header and as auth_token).
     */
    protected boolean authorized;
    protected HttpMethod method;
    protected String path;
    protected HttpRequestBase request;
    protected int statusCode;
    protected String responseBody;
    protected boolean succeeded;
    private final Map<String, String> params = new LinkedHashMap<>();

    public ApiTask(Context context, JSONObject requestBody, boolean authorized, HttpMethod method) {
        this.context = context;
        this.requestBody = requestBody;
        this.authorized = authorized;
        this.method = method;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Adds a query parameter. Values go into the URL as given, so callers encode what needs it.
     */
    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void addParameter(String key, String value) {
        putParam(key, value);
    }

    /**
     * Sends the request and hands the reply to the hook for its status. Without a connection, or
     * when the server can't be reached, the result is the server_unreachable text and the request
     * counts as failed.
     */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            if (!NetworkChecker.isConnected(context)) {
                return context.getString(R.string.server_unreachable);
            }
            if (authorized) {
                putParam("auth_token", AuthStore.getToken(context));
            }
            request = createRequest(buildUrl());
            addHeaders();
            if (authorized) {
                request.addHeader("Authorization", "Token token=\"" + AuthStore.getToken(context) + "\"");
            }
            HttpResponse response = new JvmTlsHttpClient().execute(request);
            statusCode = response.getStatusLine().getStatusCode();
            responseBody = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : "";
        } catch (IOException | IllegalArgumentException e) {
            Logger.logException(e, true);
            return context.getString(R.string.server_unreachable);
        }
        Logger.debug(TAG, method + " " + path + " " + statusCode);
        succeeded = statusCode >= 200 && statusCode < 300;
        if (statusCode == 201) {
            return getCreatedBody();
        } else if (succeeded) {
            return getOkBody();
        } else if (statusCode == 401) {
            return getUnauthorizedMessage();
        }
        return getErrorBody();
    }

    private String buildUrl() {
        StringBuilder url = new StringBuilder(BASE_URL).append(path);
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return url.toString();
    }

    /**
     * The request for the method; POST, PUT and PATCH carry buildBody().
     */
    protected HttpRequestBase createRequest(String url) throws UnsupportedEncodingException {
        switch (method) {
            case GET:
                return new HttpGet(url);
            case DELETE:
                return new HttpDelete(url);
            default:
                HttpEntityEnclosingRequestBase request = method == HttpMethod.POST ? new HttpPost(url)
                        : method == HttpMethod.PUT ? new HttpPut(url) : new HttpPatch(url);
                request.setEntity(buildBody());
                return request;
        }
    }

    /**
     * The JSON given to the constructor, "{}" when there is none.
     */
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        JSONObject json = requestBody != null ? requestBody : new JSONObject();
        return new ByteArrayEntity(json.toString().getBytes("UTF-8"));
    }

    public void addHeaders() {
        request.addHeader("Content-type", "application/json");
        request.addHeader("Accept", "application/vnd.shebang.v1");
    }

    public String getOkBody() {
        return responseBody;
    }

    public String getCreatedBody() {
        return responseBody;
    }

    public String getUnauthorizedMessage() {
        return responseBody;
    }

    public String getErrorBody() {
        return responseBody;
    }

    @Override
    protected void onPostExecute(String result) {
        onResponse(result);
        if (succeeded) {
            onSuccess(result);
        } else {
            onError(result);
        }
        if (statusCode == 401 && authorized) {
            AuthStore.clearSession(context);
            context.sendBroadcast(new Intent("kickout"));
        }
    }

    /**
     * Every finished request, before onSuccess or onError.
     */
    public void onResponse(String result) {
        Logger.debug(TAG, "response " + path);
    }

    public void onSuccess(String result) {
    }

    /**
     * Shows what went wrong.
     */
    public void onError(String result) {
        Logger.error(TAG, String.valueOf(result), true);
        Toast.makeText(context, result, Toast.LENGTH_LONG).show();
    }
}
