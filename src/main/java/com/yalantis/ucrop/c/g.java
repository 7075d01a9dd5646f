package com.yalantis.ucrop.c;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple {@link f_2} that wraps an {@link InputStream}.
 */
class g implements f_2 {
  private final InputStream a;
  public g(InputStream is) {
    this.a = is;
  }

  @Override
  public int a() throws IOException {
    // Big-endian 16-bit read: bytes 0x12, 0x34 give 0x1234. At end of stream a missing byte reads
    // as 0xFF.
    return (a.read() << 8 & 0xFF00) | (a.read() & 0xFF);
  }

  @Override
  public short b() throws IOException {
    // Returns 0 to 255, and 255 at end of stream.
    return (short) (a.read() & 0xFF);
  }

  @Override
  public long a(long n) throws IOException {
    if (n < 0) {
      return 0;
    }
    long toSkip = n;
    while (toSkip > 0) {
      long skipped = a.skip(toSkip);
      if (skipped > 0) {
        toSkip -= skipped;
      } else {
        // When skip makes no progress, fall back to reading a single byte.
        if (a.read() == -1) {
          // We've reached the end of the stream.
          break;
        } else {
          toSkip--;
        }
      }
    }
    // Bytes actually skipped, fewer than n only at end of stream.
    return n - toSkip;
  }

  @Override
  public int a(byte[] buffer, int byteCount) throws IOException {
    int toRead = byteCount;
    int read;
    while (toRead > 0 && ((read = a.read(buffer, byteCount - toRead, toRead)) != -1)) {
      toRead -= read;
    }
    // Fewer than byteCount only when the stream ends first.
    return byteCount - toRead;
  }
}
