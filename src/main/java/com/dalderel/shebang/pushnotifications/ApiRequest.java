/*
 * Builds one JSON request to the fixed device endpoint, sends it with Apache HttpClient, and keeps
 * the status code and response text in fields for the caller to read afterwards. The constructor
 * only stores the context, token, body and method. execute then creates the request for that
 * method, adds the JSON and auth headers, and appends the collected query parameters to the URL.
 * It sends the request only while the device is online. Exceptions are printed, not thrown, so a
 * call that fails before a response leaves statusCode at 0 and responseBody null.
 */
package com.dalderel.shebang.pushnotifications;

import android.content.Context;

import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.NetworkChecker;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.JvmTlsHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ApiRequest{

    public static final String TAG = ApiRequest.class.getName();
    /**
     * Stays 0 until a response arrives, so a caller that checks statusCode / 100 == 2 after
     * execute sees a failure when nothing was sent.
     */
    protected int statusCode;
    /**
     * Holds null until a non-500 response is read, and "none" when that response has no entity.
     */
    protected String responseBody = null;
    protected String errorMessage = "";
    public HttpRequestBase httpRequest;
    HttpClient httpClient = new JvmTlsHttpClient();
    HttpResponse response = null;
    JSONObject body;
    private HashMap<String, String> queryParams = new HashMap<>();
    Context context;
    String authToken;

    HttpMethod method;

    public ApiRequest(Context context, String authToken, JSONObject body, HttpMethod method) {
        this.context = context;
        this.authToken = authToken;
        this.body= body;
        this.method = method;
    }


    /*
     This method takes the request object ands sends it through the client.
     */
    public String execute(Void... params) {

        // The order is required. The header and URL methods all write to httpRequest, so it must
        // exist first, and buildUrl must follow addAuthHeader because it reads the auth_token
        // parameter that addAuthHeader puts in queryParams.
        httpRequest = createRequest();
        addHeaders();
        addAuthHeader();
        buildUrl();


        try {
            // When offline, nothing is sent and statusCode and responseBody keep whatever values
            // they already had.
            if (NetworkChecker.isConnected(context)) {
                response = httpClient.execute(httpRequest);
                statusCode = response.getStatusLine().getStatusCode();
                Logger.log(TAG, statusCode+ "");
                // A 500 response is the only status whose body is not kept, so responseBody is not
                // updated for it.
                if (statusCode != 500) {
                    if (response.getEntity() != null) {
                        responseBody = EntityUtils.toString(response.getEntity());
                    } else
                        responseBody = "none";
                    Logger.log(TAG, responseBody);
                } else if (response.getEntity() != null) {
                    // The 500 body is read only to drain the entity stream, and the result is
                    // discarded.
                    EntityUtils.toString(response.getEntity());
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns null, so callers read the outcome from statusCode and responseBody.
        return null;
    }


    /**
     * Creates an http request
     *
     * @return
     */
    protected HttpRequestBase createRequest() {

        HttpRequestBase httpRequest = null;

        // All five methods target the same URL. Only POST, PUT and PATCH get the JSON entity from
        // createBody, while DELETE and GET are sent without a body.
        switch (method) {
            case POST: {
                HttpPost postRequest = new HttpPost("https://api.service.example/api/device");
                try {
                    // An encoding failure is only printed, and the request is then sent without an
                    // entity.
                    postRequest.setEntity(createBody());

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpRequest = postRequest;
                break;
            }
            case PUT: {
                HttpPut putRequest = new HttpPut("https://api.service.example/api/device");
                try {
                    putRequest.setEntity(createBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpRequest = putRequest;
                break;
            }

            case DELETE:
                httpRequest = new HttpDelete("https://api.service.example/api/device");
                break;

            case GET:
                httpRequest = new HttpGet("https://api.service.example/api/device");
                break;

            case PATCH: {
                HttpPatch patchRequest = new HttpPatch("https://api.service.example/api/device");
                try {
                    patchRequest.setEntity(createBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpRequest = patchRequest;
                break;
            }
        }
        return httpRequest;
    }

    /**
     * Sends "{}" when no body was given. Otherwise it sends the stored object's toString as UTF-8
     * bytes, for example {"device":{"platform":"android","token":"..."}}.
     */
    public HttpEntity createBody() throws UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        if(this.body!= null){
            json = this.body;
            Logger.trace("REQUEST BODY", json.toString());
        }
        return new ByteArrayEntity(json.toString().getBytes("UTF-8"));
    }


    public void addHeaders() {
        httpRequest.addHeader("Content-type", "application/json");
        httpRequest.addHeader("Accept", "application/vnd.shebang.v1");
    }

    public void addAuthHeader() {
        httpRequest.addHeader("Authorization", "Token token=\"" + authToken + "\"");
        // The token is sent twice: in the Authorization header and as the auth_token query
        // parameter.
        addParam("auth_token", authToken);
    }

    public void addParam(String key, String value) {
        // The map replaces an earlier value for the same key. Parameters appear in the URL in
        // HashMap iteration order, not in insertion order.
        queryParams.put(key, value);
    }

    public void buildUrl() {
        // Example: with {auth_token=abc}, this builds ".../api/device?auth_token=abc&", and the
        // trailing "&" is then cut off. With no parameters, only the "?" is cut off.
        String url = httpRequest.getURI().toString() + "?";
        for (String key : queryParams.keySet()) {
            url += key + "=" + queryParams.get(key) + "&";
        }
        url = url.substring(0, url.length() - 1);
        try {
            // Keys and values are concatenated unencoded, so a character that is not allowed in a
            // URI makes this throw URISyntaxException. That exception is printed, and the request
            // keeps its original URI.
            httpRequest.setURI(new URI(url));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
