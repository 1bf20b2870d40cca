package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainExecutor {
    /**
     * Shared scheduler that posts work to the main thread's looper.
     */
    public static final Scheduler MAIN_EXECUTOR = new Scheduler(new Handler(Looper.getMainLooper()));
}
