/*
 * Chooses one shared ResultMapper3 when the class loads, by platform level: OfflinePackageManager
 * on API 23 and above, LegacyCompat below that. Instances only carry a WrapperHolder.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public final class CompatHelper {
    /**
     * Shared by every caller and assigned once, in the static initializer.
     */
    public static ResultMapper3 compat;
    public static List cachedList;

    public CompatHelper(WrapperHolder owner) {
        this.owner = owner;
    }

    static {
        ResultMapper3 compat;
        if (Build.VERSION.SDK_INT >= 23) {
            compat = new OfflinePackageManager();
        } else {
            compat = new LegacyCompat();
        }

        CompatHelper.compat = compat;
    }

    public final WrapperHolder owner;
}
