package unnamed;

import java.util.logging.Logger;

/** Holds the share SDK's logger; one instance per process. */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private final Logger logger = Logger.getLogger("share");

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }
}
