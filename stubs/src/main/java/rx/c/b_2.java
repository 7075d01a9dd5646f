// Stand-in for RxJava's Action1 under its shortened name rx.c.b_2; it is the served
// rx.functions.Action1, with the call named as the code names it.
package rx.c;

import rx.functions.Action1;

/**
 * An action on one value.
 */
public interface b_2<T> extends Action1<T> {
    void a(T t);

    @Override
    default void call(T t) {
        a(t);
    }
}
