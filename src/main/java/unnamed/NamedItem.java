package unnamed;

/** One resolved address of a host: the address, its time to live and when it was resolved, both in seconds. */
public final class NamedItem {
    public final int ttl;
    public final String ip;
    public final long timestamp;

    public NamedItem(int ttl, String ip, long timestamp) {
        this.ttl = ttl;
        this.ip = ip;
        this.timestamp = timestamp;
    }
}
