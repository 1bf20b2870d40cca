package unnamed;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.financesdk.FinanceSDKLauncher;

/**
 * The finance SDK's side of the host lifecycle: it keeps the application, puts the user's tokens
 * into the web cookies of the API host on sign-in and clears the cookies on sign-out and reset.
 */
public final class LauncherLifecycleCallback implements ApplicationLifecycleCallback {
    public final FinanceSDKLauncher launcher;

    public LauncherLifecycleCallback(FinanceSDKLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onStart(Application application, HostInfoExtractor info, HostInfoUpdater updater) {
        FinanceSDKLauncher.setApp(launcher, application);
    }

    @Override
    public void onPostStart(Application application) {
    }

    @Override
    public void onReset() {
        FinanceSDKLauncher.callClearCookie(launcher);
    }

    /** A cookie that cannot be written leaves the web pages signed out. */
    @Override
    public void onUserLogon() {
        HostInfoExtractor info = SDKManager.getInstance().getHostInfoExtractor();
        if (info == null) {
            return;
        }
        try {
            FinanceSDKLauncher.cookieSync(FinanceSDK.getBaseUrl(), FinanceSDKLauncher.getApp(launcher),
                    info.getAccessToken(), info.getRefreshToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserLogout() {
        FinanceSDKLauncher.callClearCookie(launcher);
    }
}
