// Stand-in for the Facebook SDK's LoginManager. Signing in asks nothing of the user: the Graph
// stand-in issues a token for the Facebook account this device is signed in to, which a run or
// test names with the system property facebook.account (and optionally facebook.email).
package com.facebook.login;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import org.json.JSONObject;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Signs in with the device's account. The new token becomes current and goes to the callback
     * on the main thread; without an account, or when the Graph host refuses, the callback gets
     * the error.
     */
    public void logIn(final FacebookCallback<AccessToken> callback) {
        Bundle params = new Bundle();
        params.putString("name", System.getProperty("facebook.account", ""));
        if (System.getProperty("facebook.email") != null) {
            params.putString("email", System.getProperty("facebook.email"));
        }
        new GraphRequest(null, "oauth/access_token", params, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.getError() != null) {
                    callback.onError(new FacebookException(response.getError().getErrorMessage()));
                    return;
                }
                JSONObject json = response.getJSONObject();
                AccessToken token = new AccessToken(json.optString("access_token"), json.optString("user_id"),
                        System.currentTimeMillis() + json.optLong("expires_in") * 1000L);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(token);
            }
        }).executeAsync();
    }

    /**
     * Signs out: the current token is forgotten.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
