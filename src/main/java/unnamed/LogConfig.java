package unnamed;

/** The level tracking logs are sent at (android.util.Log levels; 4 is INFO). */
public final class LogConfig {
    public static int level = 4;
}
