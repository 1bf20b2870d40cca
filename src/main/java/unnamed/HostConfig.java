package unnamed;

/** Hosts of the in-house SDK services by key ("sdk-download-host", "sdk-auth-host"): the app's API host. */
public final class HostConfig {
    private HostConfig() {
    }

    /** The base URL of the service named by the key. */
    public static String getHost(String key) {
        return FinanceUtils.apiHost;
    }
}
