/*
 * Static helpers that read and write long and string values in one private SharedPreferences file,
 * reopening it on every call.
 */
package com.jalvotra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写工具。
 */
public class UtlPreferences {
	private static final String LANROVAN_PREFERENCES = "lanrovan_preferences";
	// activation time
	public static final String KEY_ACTIVTE_TIME = "activate_time";

	static public void WritePreference(Context context,
			String key, long value) {
		SharedPreferences prefer = context.getSharedPreferences(
				LANROVAN_PREFERENCES, Context.MODE_PRIVATE);
		// commit writes synchronously, so the caller blocks until the value is on disk.
		prefer.edit().putLong(key, value).commit();
	}

	static public long ReadPreference(Context context, String key,
			long defaultValue) {
		SharedPreferences prefer = context.getSharedPreferences(
				LANROVAN_PREFERENCES, Context.MODE_PRIVATE);

		// Returns defaultValue when the key is absent; a key stored as a string instead throws
		// ClassCastException.
		return prefer.getLong(key, defaultValue);
	}
	
	static public void WritePreference(Context context,
			String key, String value) {
		SharedPreferences prefer = context.getSharedPreferences(
				LANROVAN_PREFERENCES, Context.MODE_PRIVATE);
		prefer.edit().putString(key, value).commit();
	}

	static public String ReadPreference(Context context, String key,
			String defaultValue) {
		SharedPreferences prefer = context.getSharedPreferences(
				LANROVAN_PREFERENCES, Context.MODE_PRIVATE);

		return prefer.getString(key, defaultValue);
	}

}
