// Stand-in for uCrop's image-header Reader (shortened name com.yalantis.ucrop.c.f_2), the interface
// that the stream reader com.yalantis.ucrop.c.g implements.
package com.yalantis.ucrop.c;

import java.io.IOException;

interface f_2 {
    /**
     * Reads a big-endian 16-bit value.
     */
    int a() throws IOException;

    /**
     * Reads one byte.
     */
    short b() throws IOException;

    /**
     * Skips n bytes and returns how many were skipped.
     */
    long a(long n) throws IOException;

    /**
     * Reads up to byteCount bytes into buffer and returns how many were read.
     */
    int a(byte[] buffer, int byteCount) throws IOException;
}
