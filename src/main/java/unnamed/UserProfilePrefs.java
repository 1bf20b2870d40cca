/*
 * SharedPreferences implementation that forwards every call to the private
 * "finances_sdk_user_profile" preferences file. Which constructor runs decides mode: 0 for the
 * Application constructor, 1 for the Context constructor. In every method both switch branches
 * make the same call on prefs, so behavior is identical in either mode. Android caches
 * SharedPreferences per file name, so instances made through either constructor in one process
 * read and write the same underlying data.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class UserProfilePrefs implements SharedPreferences {
    public final int mode;
    public final SharedPreferences prefs;

    public UserProfilePrefs(Application application) {
        this.mode = 0;
        this.prefs = application.getSharedPreferences("finances_sdk_user_profile", Context.MODE_PRIVATE);
    }

    @Override // android.content.SharedPreferences
    public final boolean contains(String key) {
        switch (this.mode) {
            case 0:
                return this.prefs.contains(key);
            default:
                return this.prefs.contains(key);
        }
    }

    @Override // android.content.SharedPreferences
    public final SharedPreferences.Editor edit() {
        switch (this.mode) {
            case 0:
                return this.prefs.edit();
            default:
                return this.prefs.edit();
        }
    }

    @Override // android.content.SharedPreferences
    public final Map getAll() {
        switch (this.mode) {
            case 0:
                return this.prefs.getAll();
            default:
                return this.prefs.getAll();
        }
    }

    @Override // android.content.SharedPreferences
    public final boolean getBoolean(String key, boolean defValue) {
        switch (this.mode) {
            case 0:
                return this.prefs.getBoolean(key, defValue);
            default:
                return this.prefs.getBoolean(key, defValue);
        }
    }

    @Override // android.content.SharedPreferences
    public final float getFloat(String key, float defValue) {
        switch (this.mode) {
            case 0:
                return this.prefs.getFloat(key, defValue);
            default:
                return this.prefs.getFloat(key, defValue);
        }
    }

    @Override // android.content.SharedPreferences
    public final int getInt(String key, int defValue) {
        switch (this.mode) {
            case 0:
                return this.prefs.getInt(key, defValue);
            default:
                return this.prefs.getInt(key, defValue);
        }
    }

    @Override // android.content.SharedPreferences
    public final long getLong(String key, long defValue) {
        switch (this.mode) {
            case 0:
                return this.prefs.getLong(key, defValue);
            default:
                return this.prefs.getLong(key, defValue);
        }
    }

    @Override // android.content.SharedPreferences
    public final String getString(String key, String defValue) {
        switch (this.mode) {
            case 0:
                return this.prefs.getString(key, defValue);
            default:
                return this.prefs.getString(key, defValue);
        }
    }

    @Override // android.content.SharedPreferences
    public final Set getStringSet(String key, Set defValues) {
        switch (this.mode) {
            case 0:
                return this.prefs.getStringSet(key, defValues);
            default:
                return this.prefs.getStringSet(key, defValues);
        }
    }

    @Override // android.content.SharedPreferences
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        switch (this.mode) {
            case 0:
                this.prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
                return;
            default:
                this.prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
                return;
        }
    }

    @Override // android.content.SharedPreferences
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        switch (this.mode) {
            case 0:
                this.prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
                return;
            default:
                this.prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
                return;
        }
    }

    public UserProfilePrefs(Context context) {
        this.mode = 1;
        this.prefs = context.getSharedPreferences("finances_sdk_user_profile", Context.MODE_PRIVATE);
    }
}
