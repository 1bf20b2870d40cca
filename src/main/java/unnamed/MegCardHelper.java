/*
 * Wraps the native ID-card quality library through two calls: a static check of the library's
 * expiry time, and a per-activity call that fetches a native context using a scratch directory
 * under the app's files directory.
 */
package unnamed;

import android.app.Activity;

import com.megvii.sdk.jni.MegCardDetect;

import java.io.File;

public final class MegCardHelper {
    public final Activity activity;

    public MegCardHelper(Activity activity) {
        this.activity = activity;
    }

    public static long getExpireTime() {
        // The native value is in seconds and is multiplied into milliseconds; a time already past
        // is reported as 0.
        long nativeGetExpireTime = MegCardDetect.nativeGetExpireTime("MegIDCardQuality 1.4.0A") * 1000L;
        return (System.currentTimeMillis() > nativeGetExpireTime) ? 0 : nativeGetExpireTime;
    }

    public final String getContext(String data) {
        // Locks on the class, so native calls from all instances run one at a time.
        synchronized (MegCardHelper.class) {
            Activity host = this.activity;
            String path = new File(host.getFilesDir(), "tmp_data").getAbsolutePath();
            return MegCardDetect.nativeGetContext(data, "MegIDCardQuality 1.4.0A", path);
        }
    }
}
