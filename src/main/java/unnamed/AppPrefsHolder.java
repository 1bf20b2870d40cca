package unnamed;

import android.preference.PreferenceManager;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The community pages' preferences (the same default preferences com.evnotia.util.SpUtil uses).
 */
public final class AppPrefsHolder {
    public static final AppPrefsHolder instance = new AppPrefsHolder();

    /** A SharedPreferences. */
    public final Object prefs = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getContext());

    private AppPrefsHolder() {
    }
}
