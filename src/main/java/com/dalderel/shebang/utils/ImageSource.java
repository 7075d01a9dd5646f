package com.dalderel.shebang.utils;

/**
 * Where a picture is taken from. GPUImageActivityGallery receives it as its ordinal in the
 * "image_filter_request" extra, so the order of the constants must stay.
 */
public enum ImageSource {
    PICK_FROM_CAMERA,
    PICK_FROM_GALLERY
}
