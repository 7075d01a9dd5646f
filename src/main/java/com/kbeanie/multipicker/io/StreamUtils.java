/*
 * Static helpers for stream handling that turn failures into PickerException. Closing tolerates
 * null and wraps IOException, and the check methods throw when a descriptor or stream is null,
 * naming the path.
 */
package com.kbeanie.multipicker.io;

import android.os.ParcelFileDescriptor;

import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    static final String LOG_TAG = StreamUtils.class.getSimpleName();

    public static void closeStream(Closeable closeable) throws PickerException {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new PickerException(e);
            }
        }
    }

    /**
     * For an OutputStream argument, Java picks this more specific overload; its behavior matches
     * the Closeable one.
     */
    public static void closeStream(OutputStream outputStream) throws PickerException {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                throw new PickerException(e);
            }
        }
    }

    public static void checkDescriptor(String path,
                                       ParcelFileDescriptor fileDescriptor) throws PickerException {
        // A null descriptor means the file could not be opened, and the path goes into the
        // message.
        if (fileDescriptor == null) {
            throw new PickerException(
                    "Could not read file descriptor from file at path = "
                            + path);
        }
    }

    public static void checkStream(String path, InputStream inputStream)
            throws PickerException {
        // Same null check as checkDescriptor, for an InputStream.
        if (inputStream == null) {
            throw new PickerException("Could not open stream to read path = " + path);
        }
    }

}
