package unnamed;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;

/** The consent SDK's part in the host's start: the host's user and session handlers go to SDKManager, and its
 * consent check (RouterAuthInterceptor) becomes a route step listener. */
public final class DefaultLifecycleCallback implements ApplicationLifecycleCallback {
    public final int kind;

    public DefaultLifecycleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart(Application application, HostInfoExtractor info, HostInfoUpdater updater) {
        SDKManager.getInstance().setHostInfoExtractor(info);
        SDKManager.getInstance().setHostInfoUpdater(updater);
        // the consent check joins the router's step listeners once
        if (ObservableFactory.listeners.isEmpty()) {
            ObservableFactory.listeners.add(new RouterAuthInterceptor());
        }
    }

    @Override
    public void onPostStart(Application application) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onUserLogon() {
    }

    @Override
    public void onUserLogout() {
    }
}
