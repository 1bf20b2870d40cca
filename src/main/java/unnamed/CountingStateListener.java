package unnamed;

/** A screen whose resend button waits out a countdown. */
public interface CountingStateListener {
    void setCountingDown(boolean counting);
}
