package com.lanrovan.android.monitorsdk.crash.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.acra.config.ACRAConfiguration;

/**
 * The preferences the crash capture keeps its switches in: those the ACRA config names, or the
 * app's default preferences when there is no config or it names none.
 */
public class SharedPreferencesFactory {
    private final Context context;
    private final ACRAConfiguration config;

    public SharedPreferencesFactory(Context context, ACRAConfiguration config) {
        this.context = context;
        this.config = config;
    }

    public SharedPreferences create() {
        if (config == null || "".equals(config.sharedPreferencesName())) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(config.sharedPreferencesName(), config.sharedPreferencesMode());
    }
}
