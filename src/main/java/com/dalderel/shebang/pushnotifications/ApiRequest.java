package com.dalderel.shebang.pushnotifications;

import android.content.Context;

import b.a.a.c.a.g;
import b.a.a.c.a.h;
import b.a.a.c.a.j;
import b.a.a.g.b.i;
import b.a.a.k_2;
import b.a.a.s;

import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.NetworkChecker;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONObject;

public class ApiRequest{

    public static final String TAG = ApiRequest.class.getName();
    protected int statusCode;
    protected String responseBody = null;
    protected String errorMessage = "";
    public j httpRequest;
    b.a.a.c.j httpClient = new i();
    s response = null;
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

        httpRequest = createRequest();
        addHeaders();
        addAuthHeader();
        buildUrl();


        try {
            // When offline, no request is sent, and statusCode and responseBody keep their earlier
            // values.
            if (NetworkChecker.isConnected(context)) {
                response = httpClient.a(httpRequest);
                statusCode = response.a().b();
                Logger.log(TAG, statusCode+ "");
                // A 500 response leaves responseBody unread. A response with no entity sets it to
                // "none".
                if (statusCode != 500) {
                    if (response.b() != null) {
                        responseBody = b.a.a.m.d_2.c(response.b());
                    } else
                        responseBody = "none";
                    Logger.log(TAG, responseBody);
                } else if (response.b() != null) {
                    b.a.a.m.d_2.c(response.b());
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Creates an http request
     *
     * @return
     */
    protected j createRequest() {

        j httpRequest = null;

        // Every method targets the same fixed URL. Only POST, PUT and PATCH carry a body. A method
        // not listed here leaves the request null.
        switch (method) {
            case POST: {
                h postRequest = new h("https://api.service.example/api/device");
                try {
                    postRequest.a(createBody());

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpRequest = postRequest;
                break;
            }
            case PUT: {
                b.a.a.c.a.i putRequest = new b.a.a.c.a.i("https://api.service.example/api/device");
                try {
                    putRequest.a(createBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpRequest = putRequest;
                break;
            }

            case DELETE:
                httpRequest = new b.a.a.c.a.b_2("https://api.service.example/api/device");
                break;

            case GET:
                httpRequest = new b.a.a.c.a.d_2("https://api.service.example/api/device");
                break;

            case PATCH: {
                g patchRequest = new g("https://api.service.example/api/device");
                try {
                    patchRequest.a(createBody());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpRequest = patchRequest;
                break;
            }
        }
        return httpRequest;
    }

    public k_2 createBody() throws UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // A null body sends "{}". Otherwise the given object is sent as UTF-8 JSON.
        if(this.body!= null){
            json = this.body;
            Logger.trace("REQUEST BODY", json.toString());
        }
        return new b.a.a.f.d_2(json.toString().getBytes("UTF-8"));
    }


    public void addHeaders() {
        httpRequest.b("Content-type", "application/json");
        httpRequest.b("Accept", "application/vnd.shebang.v1");
    }

    public void addAuthHeader() {
        // The token goes both into the Authorization header and into the auth_token query
        // parameter.
        httpRequest.b("Authorization", "Token token=\"" + authToken + "\"");
        addParam("auth_token", authToken);
    }

    public void addParam(String key, String value) {
        queryParams.put(key, value);
    }

    public void buildUrl() {
        // Example: with auth_token=abc, the URL is built as "<url>?auth_token=abc&" and the
        // trailing "&" is cut. With no parameters, the lone "?" is cut instead. Parameter order
        // follows HashMap iteration.
        String url = httpRequest.h().toString() + "?";
        for (String key : queryParams.keySet()) {
            url += key + "=" + queryParams.get(key) + "&";
        }
        url = url.substring(0, url.length() - 1);
        try {
            // Values are not encoded. If the URI fails to parse, the exception is printed and the
            // request keeps its original URL.
            httpRequest.a(new URI(url));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
