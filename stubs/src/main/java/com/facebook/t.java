// Stand-in for the Facebook SDK's FacebookException under its shortened name com.facebook.t.
package com.facebook;

public class t extends RuntimeException {
    public t(String message) {
        super(message);
    }
}
