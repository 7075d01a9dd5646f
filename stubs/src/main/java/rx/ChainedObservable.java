// Stand-in for RxJava's Observable as the code calls it under shortened member names (the code
// never names the class): b(Scheduler) subscribes on, a(Scheduler) observes on, a(onNext, onError)
// subscribes. It hands on to the served rx.Observable.
package rx;

import rx.c.b_2;

public class ChainedObservable<T> {
    private final Observable<T> observable;

    public ChainedObservable(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * The work runs on the given scheduler.
     */
    public ChainedObservable<T> b(Scheduler scheduler) {
        return new ChainedObservable<>(observable.subscribeOn(scheduler));
    }

    /**
     * The results are delivered on the given scheduler.
     */
    public ChainedObservable<T> a(Scheduler scheduler) {
        return new ChainedObservable<>(observable.observeOn(scheduler));
    }

    /**
     * Starts the work; each value goes to onNext, a failure to onError.
     */
    public Subscription a(b_2<? super T> onNext, b_2<Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
