// Stand-in for the Facebook SDK's AccessToken: the token that the Graph stand-in issued at sign-in,
// with the user it belongs to and when it expires. The current token is kept by FacebookSdk across
// starts.
package com.facebook;

public class AccessToken {
    static AccessToken current;

    private final String token;
    private final String userId;
    private final long expires;

    public AccessToken(String token, String userId, long expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    /**
     * The token of the signed-in user, or null.
     */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Makes the token current and saves it; null signs the user out.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
        FacebookSdk.save(token);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** Expiry time in milliseconds since the epoch. */
    public long getExpires() {
        return expires;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
