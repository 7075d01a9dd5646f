package com.dalderel.shebang.utils;

import java.net.URLConnection;

/**
 * MIME types of files sent in multipart uploads.
 */
public final class MimeTypeUtils {

    private MimeTypeUtils() {
    }

    /**
     * The type for the path's extension, e.g. "image/jpeg" for "a/b.jpg";
     * "application/octet-stream" when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }
}
