// Stand-in for the Facebook SDK's AppEventsLogger (shortened name com.facebook.a.p). App events
// are analytics for the app's owner; here they are only written to the log.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public final class p {
    private p() {
    }

    /** The app came to the front (activateApp). */
    public static void a(Context context) {
        Log.d("AppEvents", "activate " + context.getClass().getName());
    }

    /** The app left the front (deactivateApp). */
    public static void b(Context context) {
        Log.d("AppEvents", "deactivate " + context.getClass().getName());
    }
}
