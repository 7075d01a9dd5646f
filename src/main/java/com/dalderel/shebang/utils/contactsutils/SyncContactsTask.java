/*
 * Sends one HTTP request to a fixed contacts-sync endpoint and keeps the outcome in fields rather
 * than returning it. The constructor stores the method, JSON body and token. execute then builds
 * the request with createRequest, adds the content headers and the Authorization header, and
 * appends the collected params as a query string. It sends the request only when NetworkChecker
 * reports a connection. Callers read responseCode, responseBody and lastError afterwards, because
 * execute always returns null.
 */
package com.dalderel.shebang.utils.contactsutils;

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

public class SyncContactsTask {


    JSONObject requestBody;
    protected int responseCode;
    public final String TAG;
    Context context;
    public HttpRequestBase request;
    String authToken;
    protected String responseBody;
    protected String lastError;
    final SyncContactsService service;
    HttpClient httpClient;
    HttpResponse response;

    public SyncContactsTask(SyncContactsService service, Context context, String authToken, JSONObject jsonObject, HttpMethod method) {
        super();
        this.service = service;
        this.TAG = SyncContactsTask.class.getName();
        this.responseBody = null;
        this.lastError = "";
        this.httpClient = new JvmTlsHttpClient();
        this.response = null;
        // The map must exist before applyAuthorization, since that method calls addParam during
        // execute.
        this.params = new HashMap<String, String>();
        this.context = context;
        this.authToken = authToken;
        this.requestBody = jsonObject;
        this.method = method;
    }

    HttpMethod method;




    /**
     * Order matters: the three apply steps modify the request built by createRequest, and
     * appendParamsToUrl runs last so the auth_token param is already in the map. When offline,
     * nothing is sent, and responseCode and responseBody keep their earlier values (0 and null on
     * a new task).
     */
    public String execute(Void... voids) {

        request = this.createRequest();
        applyHeaders();
        applyAuthorization();
        appendParamsToUrl();

        try {
            // The query string carries the auth token, so only the part before it is logged
            String requestLine = request.getRequestLine().toString();
            int queryStart = requestLine.indexOf('?');
            Logger.debug("Request", queryStart >= 0 ? requestLine.substring(0, queryStart) : requestLine);


            if (NetworkChecker.isConnected(this.context)) {

                this.response = this.httpClient.execute(this.request);

                this.responseCode = this.response.getStatusLine().getStatusCode();
                Logger.debug(TAG, responseCode + "");
                // On status 500 the body is never read, so responseBody keeps its earlier value.
                if (responseCode != 500) {
                    if (this.response.getEntity() != null) {
                        this.responseBody = EntityUtils.toString(response.getEntity());

                    } else
                        this.responseBody = "none";
                    Logger.debug(TAG, this.responseBody);


                }
            }

        } catch (Exception e) {

            // Any failure is printed and kept in lastError, and the method still returns null.
            this.lastError = e.toString();
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Every case targets the same URL, and only POST, PUT and PATCH attach a JSON body.
     */
    protected HttpRequestBase createRequest() {
        HttpRequestBase request = null;
        switch (this.method) {
            case GET:

                request = new HttpGet("https://api.app.example/api/users/sync_contacts");
                break;

            case POST:
                request = new HttpPost("https://api.app.example/api/users/sync_contacts");
                // If the body cannot be encoded, the error is printed and the request goes out
                // without an entity.
                try {
                    ((HttpPost) request).setEntity(createRequestBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case PUT:

                request = new HttpPut("https://api.app.example/api/users/sync_contacts");
                try {
                    ((HttpPut) request).setEntity(createRequestBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case PATCH:

                request = new HttpPatch("https://api.app.example/api/users/sync_contacts");
                try {
                    ((HttpPatch) request).setEntity(createRequestBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case DELETE:
                request = new HttpDelete("https://api.app.example/api/users/sync_contacts");
                break;

        }

        return request;
    }

    /**
     * With no stored body, the empty JSONObject serialises to "{}", so a body is always produced;
     * the text is sent as UTF-8 bytes.
     */
    public HttpEntity createRequestBody() throws UnsupportedEncodingException {

        JSONObject jsonObject = new JSONObject();

        if (this.requestBody != null) {
            jsonObject = requestBody;
            Logger.info("REQUEST BODY", jsonObject.toString());
        }

        return new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));

    }


    public void applyHeaders() {

        request.addHeader("Content-type", "application/json");
        request.addHeader("Accept", "application/vnd.shebang.v1");


    }

    public void applyAuthorization() {

        // The token is sent twice: in the header as Token token="abc" and as the auth_token query
        // parameter.
        request.addHeader("Authorization", "Token token=\"" + this.authToken + "\"");
        addParam("auth_token", this.authToken);

    }

    /**
     * Query parameters collected before appendParamsToUrl; HashMap iteration gives them no fixed
     * order.
     */
    private HashMap<String, String> params;

    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    /**
     * Builds "?k=v&" for each entry and then drops the last character. For example,
     * {auth_token=abc} gives "...sync_contacts?auth_token=abc&", trimmed to "...?auth_token=abc".
     * An empty map gives "...?", trimmed back to the bare URL. Values are not URL-encoded; if the
     * result is not a valid URI, the exception is printed and the request keeps its old URI.
     */
    public void appendParamsToUrl() {

        String uri = request.getURI().toString();
        uri += "?";
        for (String key : this.params.keySet()) {

            uri += key + "=" + this.params.get(key) + "&";
        }

        uri = uri.substring(0, uri.length() - 1);

        try {
            request.setURI(new URI(uri));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


}
