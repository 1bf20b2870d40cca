package unnamed;

import java.io.IOException;

/** Throws the usual failures with a message (each method always throws). */
public final class Failures {
    private Failures() {
    }

    /** Throws IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalArgumentException. */
    public static void illegalArgument() {
        throw new IllegalArgumentException();
    }

    /** Throws IOException with the message. */
    public static void io(String message) throws IOException {
        throw new IOException(message);
    }
}
