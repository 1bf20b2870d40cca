package com.lanrovan.lib.common.sdk;

import android.provider.Settings;

import com.lanrovan.lib.extension.app.AppContextStatic;

/**
 * Values shared by the in-house SDKs: market channel, platform and device id.
 */
public class SDKManager {

    private static final SDKManager INSTANCE = new SDKManager();

    private String mc = "";
    private int platform;

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    /** Sets the market channel and platform id the host app reports. */
    public void init(String mc, int platform) {
        this.mc = mc == null ? "" : mc;
        this.platform = platform;
    }

    public String getMc() {
        return mc;
    }

    public int getPlatform() {
        return platform;
    }

    /** ANDROID_ID of this device. */
    public String getDeviceId() {
        String id = Settings.Secure.getString(AppContextStatic.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // ---- forum SDK (caimibbssdk) ----

    private final UserInfo userInfo = new UserInfo();
    private final ErrorReporter errorReporter = new ErrorReporter();

    /** The application context, as set on {@link AppContextStatic}. */
    public android.content.Context getContext() {
        return AppContextStatic.getContext();
    }

    /** The signed-in user, as the host answers it now (see notifyLoginChanged); empty while nobody is signed in. */
    public UserInfo getUserInfo() {
        if (hostInfoExtractor != null) {
            notifyLoginChanged();
        }
        return userInfo;
    }

    /** Partner SDK type of the host; this host is none of them. */
    public int getSdkType() {
        return 0;
    }

    /** versionName of the host app, or "" when it can't be read. */
    public String getAppVersion() {
        try {
            android.content.Context c = getContext();
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the host app is a debuggable build. */
    public boolean isDebug() {
        android.content.Context c = getContext();
        return c != null && (c.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    /** Sets (on sign-in) or clears (uid 0, null token) the signed-in user, until the host's is read again. */
    public void setUserInfo(long uid, String uuid, String token) {
        userInfo.uid = uid;
        userInfo.uuid = uuid;
        userInfo.token = token;
    }

    /** The signed-in user, as the forum SDK 2 asks for it. */
    public UserInfo getUserProvider() {
        return getUserInfo();
    }

    /** The host's sign-in changed: the SDKs' user is taken again from the host's info. */
    public void notifyLoginChanged() {
        HostInfoExtractor host = getHostInfo();
        setUserInfo(host.getUid(), getDeviceId(), host.getToken());
    }

    /** Who is signed in: uid, device-bound uuid and access token. */
    public static final class UserInfo {
        private long uid;
        private String uuid;
        private String token;

        public long getUid() {
            return uid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getToken() {
            return token;
        }

        /** Id of the signed-in account, null while nobody is signed in. */
        public String getAccountId() {
            return isLoggedIn() ? String.valueOf(uid) : null;
        }

        /** Signed in while an access token is held. */
        public boolean isLoggedIn() {
            return token != null && token.length() > 0;
        }
    }

    /** Reports errors the SDKs caught and carried on from; written to the log. */
    public static final class ErrorReporter {
        public void report(Throwable t) {
            android.util.Log.e("SDKManager", "reported error", t);
        }
    }

    // ---- infra SDKs (device log) ----

    /** versionCode of the host app, or 0 when it can't be read. */
    public int getSdkVersion() {
        try {
            android.content.Context c = getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The market channel the host reports (see init). */
    public String getAppChannel() {
        return getMc();
    }

    /** Label of the host app. */
    public String getAppName() {
        android.content.Context c = getContext();
        return String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
    }

    private final Environment environment = new Environment();
    private final Config config = new Config();

    public Environment getEnvironment() {
        return environment;
    }

    public Config getConfig() {
        return config;
    }

    /** The server environment: a debuggable build talks to test (id 1), a release build to online (id 0). */
    public final class Environment {
        public boolean isDebug() {
            return SDKManager.this.isDebug();
        }

        public String getEnvName() {
            return isDebug() ? "test" : "online";
        }

        public int getEnvId() {
            return isDebug() ? 1 : 0;
        }

        /** No host override is configured in this app. */
        public String getHost() {
            return "";
        }

        /** The application context the SDKs run in. */
        public android.content.Context getContext() {
            return SDKManager.this.getContext();
        }
    }

    /** SDK settings the host passes on: debug mode follows the build. */
    public final class Config {
        public boolean isDebug() {
            return SDKManager.this.isDebug();
        }

        /** Whether the shelf asks the server if the user is newer; the host never switches it off. */
        public boolean isEnabled() {
            return true;
        }
    }

    private HostInfoUpdater hostInfoUpdater;

    /** The host's handler of session errors, as set when the host started the SDKs. */
    public HostInfoUpdater getHostInfoUpdater() {
        return hostInfoUpdater;
    }

    public void setHostInfoUpdater(HostInfoUpdater updater) {
        hostInfoUpdater = updater;
    }

    private HostInfoExtractor hostInfoExtractor;

    /** The host's view of the signed-in user and its environment, as set when the host started the SDKs. */
    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    public void setHostInfoExtractor(HostInfoExtractor extractor) {
        hostInfoExtractor = extractor;
    }

    /** The market channel the host reports (see init). */
    public String getMarketChannel() {
        return getMc();
    }

    // ---- fund SDK (financessdk) ----

    /** The host's app id: its platform id (see init). */
    public int getAppId() {
        return platform;
    }

    public String getPlatformTag() {
        return String.valueOf(platform);
    }

    /** The host passes no app key of its own. */
    public String getAppKey() {
        return "";
    }

    public int getVersionCode() {
        return getSdkVersion();
    }

    public String getVersionName() {
        return getAppVersion();
    }

    /** The host's info as set when it started the SDKs (see setHostInfoExtractor). */
    public HostInfoExtractor getHostInfo() {
        return hostInfoExtractor;
    }
}
