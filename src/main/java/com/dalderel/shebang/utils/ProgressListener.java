package com.dalderel.shebang.utils;

/**
 * Told how far a MultipartBuilder body has been sent.
 */
public interface ProgressListener {
    /**
     * @param totalBytesWritten bytes of the body written so far
     */
    void onProgress(long totalBytesWritten);
}
