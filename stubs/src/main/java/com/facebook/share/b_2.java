// Stand-in for the Facebook SDK's Sharer.Result (shortened name com.facebook.share.b_2): the
// result of a share, of which the app reads nothing.
package com.facebook.share;

public class b_2 {
}
