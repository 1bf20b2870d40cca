/*
 * Holds one RxJava Scheduler that runs work on the Android main thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainExecutor {
    public static final io.reactivex.Scheduler MAIN_EXECUTOR = io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper());
}
