package unnamed;

/** The last server time read (ms) and the elapsedRealtime when it was read; 0 until the first read. */
public final class ElapsedTimeSync {
    public static final ElapsedTimeSync INSTANCE = new ElapsedTimeSync();
    public long serverTime;
    public long syncedAt;
}
