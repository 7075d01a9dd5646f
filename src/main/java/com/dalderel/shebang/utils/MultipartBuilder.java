package com.dalderel.shebang.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * A multipart request body with the fixed boundary the upload tasks name in their Content-type
 * header, that reports the bytes sent to a ProgressListener.
 */
public class MultipartBuilder extends MultipartEntity {
    final ProgressListener listener;

    public MultipartBuilder(ProgressListener listener) {
        super(null, "xxBOUNDARYxx", null);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        super.writeTo(new FilterOutputStream(out) {
            long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                written += len;
                listener.onProgress(written);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                written++;
                listener.onProgress(written);
            }
        });
    }
}
