/*
 * Broadcast receiver whose behavior depends on kind. Kind 0 just notifies a BroadcastHandler. Any
 * other kind treats the broadcast as a connectivity change: it updates a ConnectivityMonitor's
 * connected flag and, only when connectivity changes from off to on, restarts the unfinished
 * requests held by the monitor listener's FinanceDbManager.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Set;

public final class NetworkChangeReceiver2 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public NetworkChangeReceiver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BroadcastHandler) target).onBroadcastReceived();
                return;
            default:
                ConnectivityMonitor monitor = (ConnectivityMonitor) target;
                boolean wasConnected = monitor.connected;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                // Counts as connected only when an active network exists and reports isConnected;
                // a missing network counts as disconnected.
                boolean connected = false;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    connected = true;
                }
                monitor.connected = connected;
                // Repeated broadcasts with the same state are ignored, and losing connectivity
                // only updates the flag.
                if (wasConnected != connected) {
                    ServiceHub2 serviceHub2 = monitor.listener;
                    // Connectivity came back: restart every request that neither finished nor was cancelled
                    if (connected) {
                        FinanceDbManager financeDbManager = (FinanceDbManager) serviceHub2.target;
                        // Iterates over a snapshot, so requests added to or removed from the set
                        // during the loop cannot disturb the iteration.
                        for (Object item : CollectionUtils.snapshot((Set) financeDbManager.resource)) {
                            ResponseCallback3 responseCallback3 = (ResponseCallback3) (TrackedRequest) item;
                            if (!responseCallback3.isComplete() && !responseCallback3.isCancelled()) {
                                // Each request is cleared and given status 8 before being
                                // restarted. If the manager's ready flag is set, the request is
                                // queued in its payload list; otherwise it begins immediately.
                                responseCallback3.clear();
                                responseCallback3.status = 8;
                                if (financeDbManager.ready) {
                                    ((ArrayList) financeDbManager.payload).add(responseCallback3);
                                } else {
                                    responseCallback3.begin();
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
