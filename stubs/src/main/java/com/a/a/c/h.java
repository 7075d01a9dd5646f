// Stand-in for the crash reporter's core (shortened name com.a.a.c.h): its log lines go to the
// Android log, as no crash service is reached.
package com.a.a.c;

import android.util.Log;

public final class h {
    private static final h instance = new h();

    private h() {
    }

    /**
     * The shared instance.
     */
    public static h f() {
        return instance;
    }

    /**
     * Records a line for a later crash report.
     */
    public void a(String message) {
        Log.i("CrashLog", message);
    }
}
