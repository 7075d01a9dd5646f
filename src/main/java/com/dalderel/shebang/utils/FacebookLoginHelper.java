package com.dalderel.shebang.utils;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

/**
 * A screen's Facebook session: signs in with Facebook and gives the screen's requests the access
 * token. Results of a login that end after release() are dropped.
 */
public class FacebookLoginHelper {

    private Activity activity;
    private final LoginResultListener listener;
    private final CallbackManager callbackManager = new CallbackManager();

    public FacebookLoginHelper(Activity activity) {
        this(activity, null);
    }

    public FacebookLoginHelper(Activity activity, LoginResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Signs in, then tells the listener whether it worked.
     */
    public void login() {
        LoginManager.getInstance().logIn(new FacebookCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken token) {
                if (activity != null && listener != null) {
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (activity != null && listener != null) {
                    listener.onLoginError();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Logger.logException(error, true);
                onCancel();
            }
        });
    }

    /**
     * Continues a job that needs Facebook: callback.showProgress() runs once there is an unexpired
     * token, after signing in if needed, and callback.hideProgress() when signing in fails. Every
     * sign-in grants publishing, so publish asks for nothing more.
     */
    public void login(final ProgressCallback callback, boolean publish) {
        AccessToken token = getAccessToken();
        if (token != null && !token.isExpired()) {
            callback.showProgress();
            return;
        }
        LoginManager.getInstance().logIn(new FacebookCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken token) {
                if (activity != null) {
                    callback.showProgress();
                }
            }

            @Override
            public void onCancel() {
                if (activity != null) {
                    callback.hideProgress();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Logger.logException(error, true);
                onCancel();
            }
        });
    }

    /**
     * The signed-in user's token, or null.
     */
    public AccessToken getAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * The current sign-in as a session, or null when signed out.
     */
    public Session getSession() {
        AccessToken token = getAccessToken();
        return token == null ? null : new Session(token);
    }

    /**
     * Drops the screen: a login still running reports to no one.
     */
    public void release() {
        activity = null;
    }

    /**
     * One sign-in. It is closed once the user signs out or signs in again.
     */
    public static class Session {
        private final AccessToken token;

        Session(AccessToken token) {
            this.token = token;
        }

        public String getAccessToken() {
            return token.getToken();
        }

        public boolean isExpired() {
            return token.isExpired();
        }

        public boolean isClosed() {
            return AccessToken.getCurrentAccessToken() != token;
        }
    }
}
