// Stand-in for a debug-logging library's helper: writes the message to the Android log.
package com.debug.tools.log;

import android.util.Log;

public final class DebugHelper {
    private static final DebugHelper instance = new DebugHelper();

    private DebugHelper() {
    }

    public static DebugHelper getInstance() {
        return instance;
    }

    public void debug(String message) {
        Log.d("DebugHelper", message);
    }
}
