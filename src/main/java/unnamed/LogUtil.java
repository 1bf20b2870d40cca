package unnamed;

import android.util.Log;

/** Writes tracking log lines to the device log. */
public final class LogUtil {
    public static void log(String message) {
        Log.d("ThanaLogger", message);
    }
}
