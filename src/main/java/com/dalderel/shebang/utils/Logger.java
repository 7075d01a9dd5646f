package com.dalderel.shebang.utils;

import android.util.Log;

/**
 * Static logging facade over android.util.Log, under every name the code calls it by. The
 * variants that take a boolean log only when it is true; for exceptions it also decides whether
 * the stack trace is logged.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, boolean enabled) {
        if (enabled) {
            debug(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logDebug(String tag, String message, boolean enabled) {
        debug(tag, message, enabled);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void log(String tag, String message, boolean enabled) {
        if (enabled) {
            info(tag, message);
        }
    }

    /** Logs an object, e.g. a request's task, under the given tag. */
    public static void log(Object object, String tag) {
        info(tag, String.valueOf(object));
    }

    public static void logFlagged(String tag, String message, boolean enabled) {
        log(tag, message, enabled);
    }

    public static void logValue(String tag, String value) {
        info(tag, value);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void trace(String tag, String message) {
        verbose(tag, message);
    }

    public static void trace(String tag, String message, boolean enabled) {
        if (enabled) {
            verbose(tag, message);
        }
    }

    public static void logTrace(String tag, String message) {
        verbose(tag, message);
    }

    public static void error(String tag, String message, boolean enabled) {
        if (enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void error(Throwable throwable, boolean withTrace) {
        logException(throwable, withTrace);
    }

    public static void logError(Throwable throwable, boolean withTrace) {
        logException(throwable, withTrace);
    }

    /** Logs the exception's message, and its stack trace when asked. */
    public static void logException(Throwable throwable, boolean withTrace) {
        if (withTrace) {
            Log.e("Shebang", String.valueOf(throwable.getMessage()), throwable);
        } else {
            Log.e("Shebang", String.valueOf(throwable));
        }
    }

    /** Logs a request body (an entity or builder) as text under the given tag. */
    public static void dump(Object body, String tag) {
        debug(tag, String.valueOf(body));
    }

    public static void logEntity(Object body, String tag) {
        dump(body, tag);
    }

    public static void logBody(Object body, String tag) {
        dump(body, tag);
    }
}
