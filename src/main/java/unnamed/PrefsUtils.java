package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quarevan.financial.FinanceApp;

/** The app's shared preferences. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /** The default preferences of the given context, or of the app when it is null. */
    public static SharedPreferences getSharedPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : FinanceApp.instance);
    }

    /** The app's preferences file of the given name. */
    public static SharedPreferences getPreferences(String name) {
        return FinanceApp.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
