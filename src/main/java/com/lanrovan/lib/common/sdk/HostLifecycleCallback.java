package com.lanrovan.lib.common.sdk;

import android.app.Application;

/**
 * The host app's lifecycle as an in-house SDK sees it: started once with the host's info and error
 * handler, then told of every sign-in and sign-out (members as FinanceSDKLauncher implements them).
 */
public interface HostLifecycleCallback {

    void onInit(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater);

    void onAttach(Application application);

    void onLogin();

    void onLogout();
}
