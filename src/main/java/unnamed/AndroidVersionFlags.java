/*
 * Holds a flag, fixed when the interface loads, telling whether the device runs API 27 or newer.
 */
package unnamed;

import android.os.Build;

public interface AndroidVersionFlags {
    boolean SUPPORTS_API_27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
