package com.dalderel.shebang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Writes pictures as JPEG files ready for upload, in a folder of the app's cache.
 */
public final class ImageCompressor {

    /**
     * JPEG quality from 0 to 100.
     */
    private static final int QUALITY = 80;

    private ImageCompressor() {
    }

    /**
     * The folder of the compressed pictures, made when it is missing.
     */
    private static File folder(Context context) throws IOException {
        File folder = new File(context.getCacheDir(), "images");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return folder;
    }

    /**
     * Makes sure the folder of the compressed pictures exists before a picture is worked on.
     */
    public static void prepare(Activity activity) throws IOException {
        Logger.debug("ImageCompressor", folder(activity).getAbsolutePath());
    }

    /**
     * The work of writing the bitmap to a new JPEG file; it runs on the scheduler it is
     * subscribed on and gives the file, or the error when the file can't be written.
     */
    public static Observable<File> compress(final Context context, final Bitmap bitmap) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                File file = File.createTempFile("IMG_", ".jpg", folder(context));
                OutputStream out = new FileOutputStream(file);
                try {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                        throw new IOException("Cannot compress into " + file);
                    }
                } finally {
                    out.close();
                }
                Logger.debug("ImageCompressor", file.getAbsolutePath() + " " + file.length());
                return file;
            }
        });
    }
}
