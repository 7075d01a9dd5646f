// Stand-in for the Facebook SDK's Sharer, for its Result: the result of a share, of which the app
// reads nothing.
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
