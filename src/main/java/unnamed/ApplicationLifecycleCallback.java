package unnamed;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/** An in-house SDK's side of the host app's lifecycle: start, after start, reset, sign-in, sign-out. */
public interface ApplicationLifecycleCallback {
    void onStart(Application application, HostInfoExtractor info, HostInfoUpdater updater);

    void onPostStart(Application application);

    void onReset();

    void onUserLogon();

    void onUserLogout();
}
