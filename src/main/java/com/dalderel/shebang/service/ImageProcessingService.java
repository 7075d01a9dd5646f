/*
 * Turns an image file into a compressed file and broadcasts the outcome with the caller's request
 * type. start packs the file, request type and quality ordinal into an intent; onStartCommand
 * reads them into fields, and loadImage posts an ImageLoadTask to the main-looper handler. Picasso
 * then calls either onBitmapLoaded, which records the bitmap size and compresses on the io
 * scheduler, or onBitmapFailed. FileSuccessAction and ErrorAction route the compression result to
 * notifySuccess or notifyFailure, which broadcast and stop the service. requestType, imageQuality
 * and the size fields are instance state, so a new start before the previous image finishes
 * overwrites them.
 */
package com.dalderel.shebang.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dalderel.shebang.utils.ImageCompressor;
import com.dalderel.shebang.utils.ImageQuality;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ProgressHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageProcessingService extends Service implements Target {

    Handler handler = new Handler(Looper.getMainLooper());
    ImageLoadTask imageTask;

    int requestType;
    ImageQuality imageQuality;

    public static void start(Context context, File file, int requestType) {
        Intent intent = new Intent(context, ImageProcessingService.class);
        intent.putExtra("key_image_file", file);
        intent.putExtra("request_type", requestType);
        // Quality travels as an enum ordinal and onStartCommand indexes values() with it, so both
        // ends rely on the same ImageQuality order.
        intent.putExtra("image_quality", ImageQuality.DEFAULT.ordinal());

        context.startService(intent);
    }

    public static void start(Context context, File file, int requestType, ImageQuality imageQuality) {
        Intent intent = new Intent(context, ImageProcessingService.class);
        intent.putExtra("key_image_file", file);
        intent.putExtra("request_type", requestType);
        intent.putExtra("image_quality", imageQuality.ordinal());

        context.startService(intent);
    }

    private void loadImage(File file) {
        Logger.log("onHandleIntent", "4");
        Logger.log("onHandleIntent", file.getAbsolutePath());

        Uri uri = Uri.fromFile(file);
        // The task is kept in a field so onDestroy can remove it if the handler has not run it
        // yet.
        imageTask = new ImageLoadTask(uri, imageQuality, this, this);
        handler.post(imageTask);
    }

    @Override
    public void onDestroy() {
        Logger.log("ImageProcessingService", "onDestroy");
        super.onDestroy();
        handler.removeCallbacks(imageTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("onHandleIntent", "1");
        Logger.log("onHandleIntent", "2");

        // A sticky service can be restarted with a null intent; with nothing to load, this start
        // is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_STICKY;
        }

        ProgressHelper.toggle();

        final File file = (File) intent.getSerializableExtra("key_image_file");
        // A missing request type becomes -1 and is echoed as such in the broadcast; a missing
        // quality falls back to DEFAULT.
        requestType = intent.getIntExtra("request_type", -1);
        imageQuality = ImageQuality.values()[intent.getIntExtra("image_quality", ImageQuality.DEFAULT.ordinal())];
        loadImage(file);

        ProgressHelper.toggle();
        return START_STICKY;
    }

    void notifyFailure() {
        Intent intent = new Intent("com.robusta.shebang.utils.ImageProcessingService");
        intent.putExtra("request_type", requestType);
        intent.putExtra("status", "failure");
        sendBroadcast(intent);
        stopSelf();
    }

    void notifySuccess(File file) {
        Intent intent = new Intent("com.robusta.shebang.utils.ImageProcessingService");
        intent.putExtra("key_image_file", file);
        intent.putExtra("image_width", imageWidth);
        intent.putExtra("image_height", imageHeight);
        intent.putExtra("request_type", requestType);
        intent.putExtra("status", "success");
        sendBroadcast(intent);
        stopSelf();
    }

    int imageWidth;
    int imageHeight;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Logger.log("onHandleIntent", "6");
        // Size is stored before compression starts so notifySuccess, which runs later on the main
        // thread, can put it in the success broadcast.
        imageHeight = bitmap.getHeight();
        imageWidth = bitmap.getWidth();
        // Compress on the io scheduler and report the resulting file on the main thread.
        ImageCompressor.compress(ImageProcessingService.this, bitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileSuccessAction(this),
                        new ErrorAction(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Logger.log("onHandleIntent", "7");
        notifyFailure();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }


}
