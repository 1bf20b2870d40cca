package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The offline screen's retry: when a network is connected again, the callback moves on to the
 * guide; while none is, nothing happens and the screen stays.
 */
public final class ConnectivityHelper {
    public static void checkNetwork(Context context, MultiActionHandler callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            callback.openGuide();
        }
    }
}
