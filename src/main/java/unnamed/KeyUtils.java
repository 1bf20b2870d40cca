package unnamed;

/** Turns an account id into the part of a preference key that names the account. */
public final class KeyUtils {
    private KeyUtils() {
    }

    /** The id as text; "" for null. */
    public static String toKey(Object id) {
        return id == null ? "" : String.valueOf(id);
    }

    /** Same as {@link #toKey(Object)}. */
    public static String safeKey(Object id) {
        return toKey(id);
    }
}
