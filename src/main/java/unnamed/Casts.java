package unnamed;

/** Failure of a cast the code knows cannot succeed (always throws). */
public final class Casts {
    private Casts() {
    }

    /** Throws ClassCastException. */
    public static void throwClassCast() {
        throw new ClassCastException();
    }
}
