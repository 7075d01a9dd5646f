// Stand-in for the Facebook SDK's AppEventsLogger. App events are analytics for the app's owner;
// here they are only written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /** The app came to the front. */
    public static void activateApp(Context context) {
        Log.d("AppEvents", "activate " + context.getClass().getName());
    }

    /** The app left the front. */
    public static void deactivateApp(Context context) {
        Log.d("AppEvents", "deactivate " + context.getClass().getName());
    }
}
