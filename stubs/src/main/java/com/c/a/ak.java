// Stand-in for Picasso (shortened name com.c.a.ak): starts picture loads from a URL, file, Uri or
// resource; RequestCreator loads them off the main thread into an ImageView or a Target, and keeps
// the results in a memory cache.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ak {
    private static ak singleton;

    static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pictures by request key, up to an eighth of the heap.
     */
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * The latest request of each ImageView (main thread only): an older one that finishes later is
     * dropped, so a reused row never shows the picture of its previous item.
     */
    final Map<ImageView, RequestCreator> latestRequests = new WeakHashMap<>();

    private ak(Context context) {
        this.context = context;
    }

    /**
     * The loader of the application that the context belongs to.
     */
    public static synchronized ak a(Context context) {
        Context app = context.getApplicationContext();
        if (singleton == null || singleton.context != app) {
            singleton = new ak(app);
        }
        return singleton;
    }

    /**
     * A load of an http(s) URL, a content Uri or a file path; null or blank loads nothing.
     */
    public RequestCreator a(String path) {
        return new RequestCreator(this, path == null || path.trim().isEmpty() ? null : Uri.parse(path), 0);
    }

    public RequestCreator a(Uri uri) {
        return new RequestCreator(this, uri, 0);
    }

    public RequestCreator a(File file) {
        return new RequestCreator(this, file == null ? null : Uri.fromFile(file), 0);
    }

    /**
     * A load of a drawable resource.
     */
    public RequestCreator a(int resourceId) {
        return new RequestCreator(this, null, resourceId);
    }
}
