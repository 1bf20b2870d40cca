package unnamed;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/** The app's logging, crash and error reporting set-up, and the global consumer of undeliverable errors. */
public final class ErrorLogger {
    private static final String TAG = "FinanceApp";
    private static volatile ValueConsumer logger;
    /** While set, a page stop neither arms the gesture lock check nor records its time. */
    public static boolean skipStopCheck;

    private ErrorLogger() {
    }

    public static void initLogging(Context context) {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /** Logs every uncaught exception before the previous handler takes it. */
    public static void initCrash(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, th) -> {
            Log.e(TAG, "uncaught in " + thread.getName(), th);
            if (previous != null) {
                previous.uncaughtException(thread, th);
            }
        });
    }

    public static void initAnalytics(Context context) {
        Log.i(TAG, "analytics for " + context.getPackageName());
    }

    public static ValueConsumer getLogger() {
        return logger;
    }

    public static void setLogger(ValueConsumer consumer) {
        logger = consumer;
    }
}
