package unnamed;

/** The login SDK's settings: whether the user's info is fetched again after a login (see Monitor.report); on by default. */
public final class DevUtils {
    public static final DevUtils settings = new DevUtils();
    public boolean retrierEnabled = true;

    public boolean isRetrierEnabled() {
        return retrierEnabled;
    }
}
