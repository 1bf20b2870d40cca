/*
 * Broadcast receiver that classifies connectivity as wifi, mobile or none. When the result differs
 * from the holder's last state, it subscribes a NetworkStateSubscriber for the host and the new
 * type after a one-second timer. The holder keeps the last state and the pending subscription, so
 * quick successive changes cancel the earlier timer and only the latest type reaches the
 * subscriber.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.concurrent.TimeUnit;
import rx.Observable;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkStateHolder holder;

    public final WebViewState host;

    public NetworkChangeReceiver(final NetworkStateHolder holder, final WebViewState host) {
        super();
        this.holder = holder;
        this.host = host;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        final WebViewState host = this.host;
        // Assumes the host's host is a WacWebViewFragment; any other type throws
        // ClassCastException.
        final ConnectivityManager cm = (ConnectivityManager) ((WacWebViewFragment) host.host.getHost()).getHostActivity()
                .getApplicationContext().getSystemService("connectivity");
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Wifi is checked first,
        // so it wins when both are connected.
        final NetworkInfo networkInfo = cm.getNetworkInfo(0);
        final NetworkInfo networkInfo2 = cm.getNetworkInfo(1);
        final String networkType;
        if (networkInfo2 != null && networkInfo2.isConnected()) {
            networkType = "wifi";
        } else if (networkInfo != null && networkInfo.isConnected()) {
            networkType = "mobile";
        } else {
            networkType = "none";
        }
        final NetworkStateHolder holder = this.holder;
        // A broadcast reporting the same type as before does nothing. A null lastState never
        // equals a type, so in that case the first broadcast always schedules work.
        if (!TextUtils.equals(networkType, holder.lastState)) {
            holder.lastState = networkType;
            // Unsubscribing the earlier timer means a change that comes back within one second
            // replaces the pending delivery instead of queueing a second one.
            if (holder.subscription != null) {
                holder.subscription.unsubscribe();
            }
            // Waits one second, flat-maps through MappedLongFunction with the host, then delivers
            // on the Android main thread.
            holder.subscription = Observable.timer(1L, TimeUnit.SECONDS).flatMap(new MappedLongFunction(host, 0)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NetworkStateSubscriber(0, host, networkType));
        }
    }
}
