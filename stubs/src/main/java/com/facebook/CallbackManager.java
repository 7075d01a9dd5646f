// Stand-in for the Facebook SDK's CallbackManager. The SDK routes the results of its own login and
// share screens through it; the stand-ins open no screen (they answer over the Graph stand-in), so
// no activity result is ever theirs.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    /**
     * Takes an activity result; none belongs to the SDK here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
