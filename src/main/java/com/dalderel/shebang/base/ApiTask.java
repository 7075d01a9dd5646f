package com.dalderel.shebang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import b.a.a.c.a.EntityRequest;
import b.a.a.c.a.j;
import b.a.a.k_2;
import b.a.a.s;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.AuthStore;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.NetworkChecker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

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
    protected j request;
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
                request.b("Authorization", "Token token=\"" + AuthStore.getToken(context) + "\"");
            }
            s response = new b.a.a.g.b.i().a(request);
            statusCode = response.a().b();
            responseBody = response.b() != null ? b.a.a.m.d_2.c(response.b()) : "";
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
    protected j createRequest(String url) throws UnsupportedEncodingException {
        switch (method) {
            case GET:
                return new b.a.a.c.a.d_2(url);
            case DELETE:
                return new b.a.a.c.a.b_2(url);
            default:
                EntityRequest request = method == HttpMethod.POST ? new b.a.a.c.a.h(url)
                        : method == HttpMethod.PUT ? new b.a.a.c.a.i(url) : new b.a.a.c.a.g(url);
                request.a(buildBody());
                return request;
        }
    }

    /**
     * The JSON given to the constructor, "{}" when there is none.
     */
    public k_2 buildBody() throws UnsupportedEncodingException {
        JSONObject json = requestBody != null ? requestBody : new JSONObject();
        return new b.a.a.f.d_2(json.toString().getBytes("UTF-8"));
    }

    public void addHeaders() {
        request.b("Content-type", "application/json");
        request.b("Accept", "application/vnd.shebang.v1");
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
