// Stand-in for Picasso's RequestCreator (the code never names it; the name is chosen here): one
// picture load with its options, run on a worker thread and delivered on the main thread.
package com.c.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RequestCreator {
    private final ak picasso;
    private final Uri uri;
    private final int resourceId;
    private final List<Transformation> transformations = new ArrayList<>();
    private boolean fit;
    private boolean centerCrop;
    private int placeholderResId;
    private int errorResId;

    RequestCreator(ak picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    /**
     * Scales the picture to the size of the ImageView (fit): inside it, or filling it with
     * {@link #c()}. The load waits until the view has a size.
     */
    public RequestCreator a() {
        fit = true;
        return this;
    }

    /**
     * With fit, fills the view and crops what overflows, around the centre (centerCrop).
     */
    public RequestCreator c() {
        centerCrop = true;
        return this;
    }

    /**
     * Shown while the picture loads.
     */
    public RequestCreator a(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    /**
     * Shown when the picture can't be loaded.
     */
    public RequestCreator b(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public RequestCreator a(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    public void a(ImageView target) {
        a(target, null);
    }

    /**
     * Loads into the view; the callback, if any, hears how it ended.
     */
    public void a(final ImageView target, final m callback) {
        picasso.latestRequests.put(target, this);
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else {
            target.setImageDrawable(null);
        }
        if (uri == null && resourceId == 0) {
            picasso.latestRequests.remove(target);
            return;
        }
        if (fit && (target.getWidth() == 0 || target.getHeight() == 0)) {
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    boolean current = picasso.latestRequests.get(target) == RequestCreator.this;
                    if (!current || (target.getWidth() > 0 && target.getHeight() > 0)) {
                        target.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (current) {
                            load(target, callback);
                        }
                    }
                    return true;
                }
            });
            return;
        }
        load(target, callback);
    }

    private void load(final ImageView target, final m callback) {
        final int width = fit ? target.getWidth() : 0;
        final int height = fit ? target.getHeight() : 0;
        final String key = key(width, height);
        Bitmap cached = picasso.cache.get(key);
        if (cached != null) {
            picasso.latestRequests.remove(target);
            target.setImageBitmap(cached);
            if (callback != null) {
                callback.a();
            }
            return;
        }
        submit(width, height, key, new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (picasso.latestRequests.get(target) != RequestCreator.this) {
                    return;
                }
                picasso.latestRequests.remove(target);
                if (bitmap != null) {
                    target.setImageBitmap(bitmap);
                } else if (errorResId != 0) {
                    target.setImageResource(errorResId);
                }
                if (callback != null) {
                    if (bitmap != null) {
                        callback.a();
                    } else {
                        callback.b();
                    }
                }
            }
        });
    }

    /**
     * Loads the picture, at its own size, for the target. The target may change or recycle the
     * bitmap, so it is neither taken from nor kept in the cache.
     */
    public void a(final bi target) {
        target.b(placeholderResId != 0 ? picasso.context.getDrawable(placeholderResId) : null);
        submit(0, 0, null, new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (bitmap != null) {
                    target.a(bitmap, isNetwork() ? aq.NETWORK : aq.DISK);
                } else {
                    target.a(errorResId != 0 ? picasso.context.getDrawable(errorResId) : null);
                }
            }
        });
    }

    /**
     * Receives the loaded picture (null when loading failed) on the main thread.
     */
    private interface Delivery {
        void deliver(Bitmap bitmap);
    }

    /**
     * Loads on a worker thread, caches the result under key (if any) and hands it to the main
     * thread.
     */
    private void submit(final int width, final int height, final String key, final Delivery delivery) {
        ak.executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = decode(width, height);
                    if (key != null) {
                        picasso.cache.put(key, loaded);
                    }
                } catch (IOException | RuntimeException e) {
                    android.util.Log.w("ImageLoader", "Could not load " + (uri != null ? uri : resourceId), e);
                }
                final Bitmap bitmap = loaded;
                picasso.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        delivery.deliver(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Names the result; a file's key changes when the file is written again.
     */
    private String key(int width, int height) {
        StringBuilder key = new StringBuilder(uri != null ? uri.toString() : "resource:" + resourceId);
        if (uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            key.append('@').append(new java.io.File(uri.getPath()).lastModified());
        }
        key.append('|').append(width).append('x').append(height).append(centerCrop ? "|crop" : "");
        for (Transformation transformation : transformations) {
            key.append('|').append(transformation.key());
        }
        return key.toString();
    }

    private boolean isNetwork() {
        return uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()));
    }

    /**
     * Reads and decodes the picture (worker thread), scaled to width x height when they are set,
     * then transformed.
     */
    private Bitmap decode(int width, int height) throws IOException {
        Bitmap bitmap;
        if (uri == null) {
            bitmap = decodeResource();
        } else {
            byte[] data = read();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        if (bitmap == null) {
            throw new IOException("Not a picture: " + uri);
        }
        if (width > 0 && height > 0) {
            bitmap = scale(bitmap, width, height);
        }
        for (Transformation transformation : transformations) {
            bitmap = transformation.transform(bitmap);
        }
        return bitmap;
    }

    private Bitmap decodeResource() {
        Bitmap bitmap = BitmapFactory.decodeResource(picasso.context.getResources(), resourceId);
        if (bitmap == null) {
            // Not a bitmap file (a shape or colour): draw it at its own size.
            Drawable drawable = picasso.context.getDrawable(resourceId);
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    private byte[] read() throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        if (isNetwork()) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + status + " for " + uri);
            }
            in = connection.getInputStream();
        } else if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = picasso.context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Could not open " + uri);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Scales to fit inside width x height, or with centerCrop to fill it and cut the overflow
     * evenly from both sides.
     */
    private Bitmap scale(Bitmap source, int width, int height) {
        float scaleX = (float) width / source.getWidth();
        float scaleY = (float) height / source.getHeight();
        Bitmap result;
        if (centerCrop) {
            float scale = Math.max(scaleX, scaleY);
            int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
            int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            result = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                    (source.getHeight() - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight), matrix, true);
        } else {
            float scale = Math.min(scaleX, scaleY);
            result = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)), true);
        }
        if (result != source) {
            source.recycle();
        }
        return result;
    }
}
