package unnamed;

/** A download's retry state: attempts made so far, the limit, and the wait before the next one. */
public final class RetryCounter {
    public final int maxAttempts;
    public int attempts;
    public long delaySeconds;

    public RetryCounter(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
