/*
 * Reports network changes to NetworkReceiver's static listener. When a network becomes available,
 * it reads the active network and passes on its type, or NONE when no active network is reported.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.lanrovan.httpdns.NetworkReceiver;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;

    public NetworkChangeCallback(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // With no listener set, the callback does nothing beyond the superclass call.
        if (NetworkReceiver.listener != null) {
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                NetworkReceiver.listener.onNetworkChanged(NetworkType.NONE);
                return;
            }
            NetworkType networkType = NetworkReceiver.getNetworkType(activeNetworkInfo.getType(),
                    activeNetworkInfo.getExtraInfo());
            NetworkReceiver.listener.onNetworkChanged(networkType);
        }
    }
}
