package unnamed;

import java.util.UUID;

/** The app session: one session id per process, and a fresh trace id for each request. */
public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();
    /** Id of this process's session. */
    public static final String sessionId = UUID.randomUUID().toString().replace("-", "");

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static SessionHolder current() {
        return INSTANCE;
    }

    /** A new random trace id (32 hex digits). */
    public static String createTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Same as {@link #createTraceId()}. */
    public static String getTraceId() {
        return createTraceId();
    }

    /** Same as {@link #createTraceId()}. */
    public static String newTraceId() {
        return createTraceId();
    }

    /** Same as {@link #createTraceId()}. */
    public static String generateTraceId() {
        return createTraceId();
    }
}
