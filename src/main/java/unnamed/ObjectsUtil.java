/*
 * Static wrappers over java.util.Objects for null-tolerant equality and varargs hashing.
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectsUtil {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(final Object... objArr) {
        return Objects.hash(objArr);
    }
}
