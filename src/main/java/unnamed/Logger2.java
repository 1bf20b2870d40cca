package unnamed;

/**
 * Argument and state failures (each static method throws), and a small action object whose kind
 * picks what it does for its caller.
 */
public class Logger2 {
    public final int kind;

    public Logger2(int kind) {
        this.kind = kind;
    }

    /** Throws IllegalArgumentException with the message. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Same as {@link #error(String)}. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Same as {@link #error(String)}. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Same as {@link #error(String)}. */
    public static void reportNull(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws RuntimeException with the message. */
    public static void warn(String message) {
        throw new RuntimeException(message);
    }
}
