package unnamed;

/** Told whether a login started for a caller succeeded. */
public interface LoginResultListener {
    void broadcastLoginResult(boolean success);
}
