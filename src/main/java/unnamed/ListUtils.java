/*
 * Builds a List from varargs.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListUtils extends AppUtils4 {
    public static List listOf(Object... objArr) {
        int length = objArr.length;
        // A non-empty call gives a fixed-size list backed by the caller's array; no arguments give
        // the shared immutable empty list.
        List listOf = length > 0 ? Arrays.asList(objArr) : java.util.Collections.emptyList();
        return listOf;
    }
}
