/*
 * Reads ints and shorts at absolute offsets from a byte array, big-endian unless reordered, with
 * reads bounded by the given limit.
 */
package com.yalantis.ucrop.c;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class e_2 {
  private final ByteBuffer a;

  public e_2(byte[] data, int limit) {
    a = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
    a.limit(limit);
  }

  public void a(ByteOrder order) {
    a.order(order);
  }

  public int a() {
    return a.remaining();
  }

  public int a(int offset) {
    return a.getInt(offset);
  }

  public short b(int offset) {
    return a.getShort(offset);
  }
}
