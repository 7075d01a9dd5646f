// Stand-in for the Facebook SDK's FacebookException. It extends t, the same class under its
// shortened name, so an error reaches callbacks of either name.
package com.facebook;

public class FacebookException extends t {
    public FacebookException(String message) {
        super(message);
    }
}
