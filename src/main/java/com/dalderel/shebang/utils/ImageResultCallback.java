package com.dalderel.shebang.utils;

/**
 * Receives the picture an ImagePickerHelper was asked for, with the code the request was started
 * with.
 */
public interface ImageResultCallback {

    /**
     * The picture is stored in a file of the app at this path.
     */
    void onImageSelected(String path, int requestCode);

    /**
     * No picture came back; the text says why.
     */
    void onImageFailed(String message, int requestCode);
}
