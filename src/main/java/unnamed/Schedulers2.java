package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Android main-thread schedulers for RxJava 1 and RxJava 2 streams.
 */
public final class Schedulers2 {
    private Schedulers2() {
    }

    /**
     * The RxJava 1 scheduler that runs work on the Android main thread.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The scheduler results are delivered on by default: the RxJava 1 main-thread scheduler.
     */
    public static Scheduler defaultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The RxJava 2 scheduler that runs work on the Android main thread.
     */
    public static io.reactivex.Scheduler main() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
