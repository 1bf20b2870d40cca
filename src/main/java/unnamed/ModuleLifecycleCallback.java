package unnamed;

import android.app.Application;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * An SDK module's part in the host's start: the host's user and session handlers go to
 * SDKManager; the route bridge (kind 1) then fetches the current router config.
 */
public final class ModuleLifecycleCallback implements ApplicationLifecycleCallback {
    public final int kind;

    public ModuleLifecycleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart(Application application, HostInfoExtractor info, HostInfoUpdater updater) {
        SDKManager.getInstance().setHostInfoExtractor(info);
        SDKManager.getInstance().setHostInfoUpdater(updater);
        if (kind == 1) {
            NeutronManage.getInstance().updateRouterConfig();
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
