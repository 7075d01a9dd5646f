// Stand-in for RxAndroid's AndroidSchedulers (shortened name rx.a.b.a_2): a served rx.Scheduler
// that runs its work on the main thread.
package rx.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {
    private static Scheduler mainThread;

    private a_2() {
    }

    /**
     * The scheduler that posts its work to the main looper.
     */
    public static synchronized Scheduler a() {
        if (mainThread == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return mainThread;
    }
}
