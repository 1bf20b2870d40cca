package unnamed;

import android.app.Application;
import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.quarevan.financial.SdkInitHelperNew;

/**
 * The app-wide context holder the SDKs read; its context is the one set on AppContextStatic when
 * the app starts, and the host's values (platform, channel, version, device id) are SDKManager's.
 * The account getters hand out the session (ParseUtils, over LoginState); callers cast it.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    // Set by the login setup (AbstractSubscriber2.setup), else made on first use.
    Object session;
    Object tracker;
    /** The page handler the login setup hands in. */
    Object pageHandler;
    private final java.util.List<Object> modules = new java.util.ArrayList<>();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    /** The login SDK signed a user in (handleAccountLogin, a token login): the SDKs take the host's user, the modules' launchers and the fund SDK hear of it. */
    public static void onUserChanged() {
        SDKManager.getInstance().notifyLoginChanged();
        SdkInitHelperNew.notifyLaunchers(SDKManager.getInstance().getUserInfo().isLoggedIn());
    }

    /** Keeps a module the login setup registers, in order. */
    public void register(Object module) {
        modules.add(module);
    }

    public Context getContext() {
        return AppContextStatic.getContext();
    }

    public Application getApplication() {
        return (Application) getContext();
    }

    /** The server environment the SDKs run against (SDKManager's). */
    public SDKManager.Environment getEnvironment() {
        return SDKManager.getInstance().getEnvironment();
    }

    /** True once the start has handed the SDKs the app's context. */
    public boolean isReady() {
        return getContext() != null;
    }

    /** Whether the user agreed to the privacy policy (stored by Dialogs at consent). */
    public boolean isPrivacyAgreed() {
        return PrefsUtils.getSharedPrefs(null).getBoolean("isAgreePrivacyPolicy", false);
    }

    /** Network use is allowed once the privacy policy is agreed. */
    public boolean isNetworkAllowed() {
        return isPrivacyAgreed();
    }

    /** The top-task check before a login screen; off (the task list is not read). */
    public boolean isTaskCheckEnabled() {
        return false;
    }

    /** The H5 offline-resource cache; off. */
    public boolean isEnabled() {
        return false;
    }

    public int getPlatform() {
        return SDKManager.getInstance().getPlatform();
    }

    public int getAppCode() {
        return getPlatform();
    }

    public int getState() {
        return getPlatform();
    }

    public int getAppId() {
        return SDKManager.getInstance().getAppId();
    }

    public String getAppKey() {
        return SDKManager.getInstance().getAppKey();
    }

    public String getMc() {
        return SDKManager.getInstance().getMc();
    }

    public String getMarketChannel() {
        return getMc();
    }

    public String getChannel() {
        return getMc();
    }

    public String getVersion() {
        return SDKManager.getInstance().getAppVersion();
    }

    public String getVersionName() {
        return getVersion();
    }

    public String getAppVersion() {
        return getVersion();
    }

    public String getDeviceId() {
        return SDKManager.getInstance().getDeviceId();
    }

    public String getSdkName() {
        return SDKManager.getInstance().getAppName();
    }

    public long getUserId() {
        return SDKManager.getInstance().getUserInfo().getUid();
    }

    /** The session of the signed-in user (token, app key, timestamp). */
    public Object getParseUtils() {
        if (session == null) {
            session = lookup("unnamed.ParseUtils", true);
        }
        return session;
    }

    public Object getUserInfo() {
        return getParseUtils();
    }

    public Object getAccountProvider() {
        return getParseUtils();
    }

    public Object getAccountService() {
        return getParseUtils();
    }

    public Object getAccount() {
        return getParseUtils();
    }

    public Object getConfig() {
        return getParseUtils();
    }

    public Object getComponent() {
        return getParseUtils();
    }

    public Object getTokenProvider() {
        return getParseUtils();
    }

    public Object getProvider() {
        return getParseUtils();
    }

    public Object getUser() {
        return getParseUtils();
    }

    public Object getApplicationInterface() {
        return getParseUtils();
    }

    public Object getSettings() {
        return getParseUtils();
    }

    public Object getLoginProvider() {
        return getParseUtils();
    }

    public int getPlatformCode() {
        return getPlatform();
    }

    /** True while none of the app's screens is in front. */
    public boolean isInBackground() {
        return !com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    /** The H5 error-code tracker. */
    public Object getTracker() {
        if (tracker == null) {
            tracker = lookup("unnamed.H5EventTracker", false);
        }
        return tracker;
    }

    // By name, so that this class builds apart from the screens' helpers: the shared INSTANCE
    // or a new one.
    private static Object lookup(String name, boolean shared) {
        try {
            Class<?> cls = Class.forName(name);
            return shared ? cls.getField("INSTANCE").get(null) : cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
