/*
 * Eagerly builds one shared instance, which opens the private "wcb_dev_preferences" file when the
 * class first loads.
 */
package unnamed;

import android.content.Context;

import com.quarevan.financial.FinanceApp;

public final class DevSettings {
    public static final DevSettings INSTANCE = new DevSettings();
    public DevConfig mConfig;

    public DevSettings() {
        // FinanceApp.instance must already be set when this class first loads, or this line
        // throws.
        FinanceApp.instance.getSharedPreferences("wcb_dev_preferences", Context.MODE_PRIVATE);
    }

}
