package com.jalvotra.financessdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's profile kept by the SDK (binding, real-name and token values), stored in
 * its own preferences file; cleared on logout (SDKGlobalConfig.clearSession).
 */
public class ProfileUser {

    private static final String PREFS_NAME = "fin_sdk_profile_user";
    private final SharedPreferences prefs;

    public ProfileUser(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
