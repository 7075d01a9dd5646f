package com.dalderel.shebang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalderel.shebang.base.ShebangSlidingMenu;

/**
 * The session token that User.saveCurrent keeps from a sign-in reply, sent with every
 * authenticated request.
 */
public final class AuthStore {

    private AuthStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
    }

    /**
     * The token, or null when nobody is signed in.
     */
    public static String getToken(Context context) {
        return preferences(context).getString("auth_token", null);
    }

    /**
     * Forgets the token, the signed-in user and the side menu's lists, so the next launch asks for
     * a login and the next user's drawer fetches their own. Every way of ending the session comes
     * here.
     */
    public static void clearSession(Context context) {
        preferences(context).edit().remove("auth_token").remove("current_user").apply();
        ShebangSlidingMenu.clearLists();
    }
}
