// Stand-in for the Facebook SDK's FacebookCallback under its shortened name com.facebook.r:
// a(result) = onSuccess, a() = onCancel, a(t) = onError.
package com.facebook;

public interface r<RESULT> {
    void a(RESULT result);

    void a();

    void a(t error);
}
