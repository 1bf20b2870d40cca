/*
 * Grants only when both static checkers allow the permissions; the secondary checker runs first,
 * and && skips the primary checker when it refuses.
 */
package unnamed;

import android.content.Context;

public final class ThirdPartyPermissionChecker implements PermissionChecker {
    public static final SentinelValue primaryChecker = new SentinelValue();
    public static final OfflinePackageManager secondaryChecker = new OfflinePackageManager();

    @Override
    public final boolean hasPermissions(Context context, String... strArr) {
        return secondaryChecker.checkPermissions(context, strArr) && primaryChecker.checkPermissions(context, strArr);
    }
}
