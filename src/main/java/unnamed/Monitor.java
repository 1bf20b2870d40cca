package unnamed;

import java.util.HashMap;

public final class Monitor {

    public static final Monitor INSTANCE = new Monitor();

    public boolean enabled = true;
    public boolean reportEnabled = true;
    /** When set, a login by another account than the one logged in is refused. */
    public boolean userNotMatch;

    public final ExecutorD cache = new ExecutorD(9);

    /** Third-party sign-in configs (AuthConfig) by AuthType: the share SDK's registered channels. */
    public final HashMap listeners = ValueStore.INSTANCE.configs;
    public final Object handler = new Object();

    /**
     * Does nothing unless the retrier setting is on. The runtime config is read before that check.
     * Otherwise refreshes the user's list info (email, mobile, nickname) and hands it to payload.
     */
    public static void report(ResponseHandler payload) {
        com.lanrovan.lib.common.sdk.SDKManager.getInstance().getConfig();
        if (!DevUtils.settings.isRetrierEnabled()) {
            return;
        }

        ApiRequests.requestListInfo(new ConfigResponseListener(payload), new WacErrorHandler(1));
    }

    /** Runs the task on the main thread. */
    public static void execute(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }
}
