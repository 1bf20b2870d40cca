package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens this app's page in the system settings. */
public final class AppSettingsNavigator {
    public static void openAppDetails(Context context) {
        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
