/*
 * Connects a FinanceSDKLauncher to host application lifecycle events. onStart hands the launcher
 * the Application and builds the UserProfilePrefs used later. On login it notifies the JS bridge,
 * sets the token flag in preferences and syncs cookies for FinanceUtils.baseUrl with the account
 * service app key and the session openId. On logout it notifies the bridge, then clears that flag,
 * the stored user profile and the launcher's cookies.
 */
package unnamed;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.quarevan.financial.financesdk.FinanceSDKLauncher;

public final class FinanceSdkLifecycleCallback implements ApplicationLifecycleCallback {

    public final FinanceSDKLauncher launcher;

    /**
     * Set only in onStart. If a logon or logout arrives before that, the access below throws, and
     * the catch reduces it to a printed stack trace.
     */
    public UserProfilePrefs prefs;

    public FinanceSdkLifecycleCallback(FinanceSDKLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onPostStart(Application application) {
        FinanceSDKLauncher.setApp(this.launcher, application);
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onStart(Application application, HostInfoExtractor params, HostInfoUpdater callback) {
        FinanceSDKLauncher.setApp(this.launcher, application);
        this.prefs = new UserProfilePrefs(FinanceSDKLauncher.getApp(launcher));
    }

    @Override
    public final void onUserLogon() {
        try {
            // Creates the shared MultiActionHandler instance, with argument 1, on first use by
            // either login or logout.
            if (MultiActionHandler.instance == null) {
                MultiActionHandler.instance = new MultiActionHandler(1);
            }
            MultiActionHandler.instance.notifyJsBridge("onUserLogin");
            prefs.preferences.edit().putBoolean("key_has_set_lanrovan_token", true).apply();
            String sso = ((AccountService) AppContext.getInstance().getAccountService()).getAppKey();
            String openId = SessionManager.instance.session.openId;
            FinanceSDKLauncher.cookieSync(FinanceUtils.baseUrl, FinanceSDKLauncher.getApp(launcher), sso, openId);
        } catch (Exception e) {
            // Any failure skips the remaining steps and is only printed, so the caller never sees
            // it.
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserLogout() {
        try {
            if (MultiActionHandler.instance == null) {
                MultiActionHandler.instance = new MultiActionHandler(1);
            }
            MultiActionHandler.instance.notifyJsBridge("onUserLogout");
            prefs.preferences.edit().putBoolean("key_has_set_lanrovan_token", false).apply();
            FinanceUtils.clearUserProfile(FinanceSDKLauncher.getApp(launcher));
            FinanceSDKLauncher.clearCookieSafely(launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
