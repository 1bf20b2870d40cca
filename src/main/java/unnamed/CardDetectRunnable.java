package unnamed;

import android.app.Activity;

/**
 * Off the main thread, checks the card detector's licence again: a valid one starts the scan, and
 * without one the page is told the OCR authorisation failed (code 6).
 */
public final class CardDetectRunnable implements Runnable {
    public final int kind;
    public final DevConfig config;
    public final Activity activity;

    public CardDetectRunnable(int kind, DevConfig config, Activity activity) {
        this.kind = kind;
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void run() {
        long expireTime = 0;
        try {
            expireTime = MegCardHelper.getExpireTime();
        } catch (Throwable th) {
            // No detector library: no licence.
        }
        if (expireTime > 0) {
            activity.runOnUiThread(() -> DevConfig.startCardDetect(activity));
        } else {
            activity.runOnUiThread(new DebuggerWatchdog(config));
        }
    }
}
