// Stand-in for the Facebook SDK's entry point FacebookSdk: sdkInitialize keeps the application
// context and restores the access token that the last sign-in on this install saved.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class FacebookSdk {
    private static final String PREFS = "com.facebook.sdk";
    private static Context appContext;

    private FacebookSdk() {
    }

    /**
     * Initialises the SDK: the current access token is the one saved on this
     * install, or none.
     */
    public static void sdkInitialize(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        AccessToken.current = token == null ? null
                : new AccessToken(token, prefs.getString("user_id", null), prefs.getLong("expires", 0L));
    }

    /**
     * Saves the current access token, or forgets it when null.
     */
    static void save(AccessToken token) {
        if (appContext == null) {
            return;
        }
        SharedPreferences.Editor editor = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        if (token != null) {
            editor.putString("token", token.getToken()).putString("user_id", token.getUserId())
                    .putLong("expires", token.getExpires());
        }
        editor.apply();
    }
}
