/*
 * Contract for checking a context against a list of permission names.
 */
package unnamed;

import android.content.Context;

public interface PermissionChecker {
    boolean hasPermissions(Context context, String... permissions);
}
