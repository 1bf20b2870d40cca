package unnamed;

/**
 * The network a DNS cache belongs to: the connection status code (1 none or unknown, 2 Wi-Fi,
 * 3 mobile) and, on mobile, a code of the carrier's access point.
 */
public final class NetworkType {
    public static final NetworkType DEFAULT = new NetworkType(1, 0);
    /** No connection. */
    public static final NetworkType NONE = new NetworkType(1, 0);
    public final int status;
    public final int provider;

    public NetworkType(int status, int provider) {
        this.status = status;
        this.provider = provider;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NetworkType && ((NetworkType) o).status == status && ((NetworkType) o).provider == provider;
    }

    @Override
    public int hashCode() {
        return status * 31 + provider;
    }
}
