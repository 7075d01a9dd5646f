package com.dalderel.shebang.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dalderel.shebang.activity.GPUImageActivityGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture from the camera or the gallery for an activity, and shows the "Processing Image"
 * progress while the picture is worked on. The activity hands every onActivityResult to it; the
 * picture then arrives as a file of the app through ImageResultCallback, with the code the request
 * was started with.
 */
public class ImagePickerHelper {

    /**
     * The code of requestImage that asks for the gallery, the first choice of the photo source
     * lists ("From Gallery", "Take Photo"); other codes ask for the camera.
     */
    private static final int REQUEST_GALLERY = 11;

    final Activity activity;
    final ImageResultCallback callback;

    /**
     * The code of the request that waits for its picture, or -1.
     */
    int pendingRequest = -1;
    ProgressDialog progress;

    public ImagePickerHelper(Activity activity, ImageResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Opens the camera; the photo comes back under this code.
     */
    public void openCamera(int requestCode) {
        start(ImageSource.PICK_FROM_CAMERA, requestCode);
    }

    /**
     * Same as openCamera.
     */
    public void pickFromCamera(int requestCode) {
        openCamera(requestCode);
    }

    /**
     * Opens the gallery; the chosen picture comes back under this code.
     */
    public void openGallery(int requestCode) {
        start(ImageSource.PICK_FROM_GALLERY, requestCode);
    }

    /**
     * Opens the gallery for code 11 and the camera for any other code.
     */
    public void requestImage(int requestCode) {
        if (requestCode == REQUEST_GALLERY) {
            openGallery(requestCode);
        } else {
            openCamera(requestCode);
        }
    }

    /**
     * GPUImageActivityGallery starts the camera or gallery app and returns its answer.
     */
    private void start(ImageSource source, int requestCode) {
        Intent intent = new Intent(activity, GPUImageActivityGallery.class);
        intent.putExtra("image_filter_request", source.ordinal());
        pendingRequest = requestCode;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes the answer to the request this helper started, and ignores every other result. The
     * picture, given as a Uri or as the camera's bitmap, is stored in a new file of the app's cache
     * and its path goes to onImageSelected; a cancelled or empty answer goes to onImageFailed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequest) {
            return;
        }
        pendingRequest = -1;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onImageFailed("No picture came back", requestCode);
            return;
        }
        try {
            File file = File.createTempFile("picked_", ".jpg", activity.getCacheDir());
            OutputStream out = new FileOutputStream(file);
            try {
                save(data, out);
            } finally {
                out.close();
            }
            Logger.debug("ImagePickerHelper", file.getAbsolutePath() + " " + file.length());
            callback.onImageSelected(file.getAbsolutePath(), requestCode);
        } catch (IOException e) {
            Logger.logException(e, true);
            callback.onImageFailed(e.getMessage(), requestCode);
        }
    }

    private void save(Intent data, OutputStream out) throws IOException {
        Uri uri = data.getData();
        if (uri != null) {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } else {
            throw new IOException("The answer holds no picture");
        }
    }

    /**
     * Shows the progress dialog with this message until dismiss is called.
     */
    public void showProgress(String message) {
        if (progress == null) {
            progress = new ProgressDialog(activity);
            progress.setIndeterminate(true);
            progress.setCanceledOnTouchOutside(false);
        }
        progress.setMessage(message);
        progress.show();
        ProgressHelper.current = progress;
    }

    /**
     * Same as showProgress.
     */
    public void show(String message) {
        showProgress(message);
    }

    /**
     * Closes the progress dialog, if it shows.
     */
    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (ProgressHelper.current == progress) {
            ProgressHelper.current = null;
        }
    }

    /**
     * Same as dismissProgress.
     */
    public void dismiss() {
        dismissProgress();
    }

    /**
     * Same as dismissProgress.
     */
    public void hide() {
        dismissProgress();
    }
}
