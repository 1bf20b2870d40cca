package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Grab-bag of small helpers: maps from key/value pairs, string builders, string joins,
 * interpolation, the template-type check and errors for values of an unexpected type.
 */
public final class FragmentTransactionHelper {
    private FragmentTransactionHelper() {
    }

    /** A map of the alternating keys and values, e.g. ("a", 1, "b", 2). */
    public static HashMap hashMapOf(Object... keysAndValues) {
        HashMap map = new HashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Same as {@link #hashMapOf(Object...)}. */
    public static HashMap mapOf(Object... keysAndValues) {
        return hashMapOf(keysAndValues);
    }

    /** Same as {@link #hashMapOf(Object...)}. */
    public static HashMap buildMap(Object... keysAndValues) {
        return hashMapOf(keysAndValues);
    }

    /** Same as {@link #hashMapOf(Object...)}. */
    public static HashMap headersOf(Object... keysAndValues) {
        return hashMapOf(keysAndValues);
    }

    /** A builder holding the text. */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /** A builder holding both texts. */
    public static StringBuilder newBuilder(String s, String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builderOf(String s) {
        return newBuilder(s);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builder(String s) {
        return newBuilder(s);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder toBuilder(String s) {
        return newBuilder(s);
    }

    /** The text followed by the number. */
    public static String concat(String s, long n) {
        return s + n;
    }

    /** from + (to - from) * fraction, written as (a - b) * fraction + c with c the start value. */
    public static float lerp(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }

    /** Whether a template type is still unset (0). */
    public static boolean isUnset(int templateType) {
        return templateType == 0;
    }

    /** Attaches the value being handled to the error as its last cause. */
    public static Throwable wrapWithOwner(Throwable th, Object value) {
        return rx.exceptions.OnErrorThrowable.addValueAsLastCause(th, value);
    }

    /** The error for the list's element that is not of the expected type. */
    public static RuntimeException errorAt(List list, int index) {
        Object o = list.get(index);
        return o == null ? new NullPointerException() : new ClassCastException(o.getClass().getName());
    }

    /** Same as {@link #errorAt(List, int)}. */
    public static RuntimeException buildIndexError(List list, int index) {
        return errorAt(list, index);
    }
}
