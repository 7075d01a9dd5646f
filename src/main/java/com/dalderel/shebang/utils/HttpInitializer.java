package com.dalderel.shebang.utils;

import android.app.Application;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

/**
 * One-time set-up of the app's HTTP stack when the application starts: responses loaded over
 * HttpURLConnection (the images) are cached in the app's cache folder.
 */
public final class HttpInitializer {

    private HttpInitializer() {
    }

    public static void initialize(Application application) {
        try {
            HttpResponseCache.install(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024);
        } catch (IOException e) {
            Logger.logException(e, true);
        }
    }
}
