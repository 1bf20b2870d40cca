package com.jalvotra.financessdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UtlPreferences {

	public static final String KEY_CHECK_UPDATE_TIME = "check_update_time";
	
	public static final String KEY_ACTIVTE_TIME = "activate_time";
	
	private static final String LANROVAN_PREFERENCES = "lanrovan_preferences";
	
	public static void WritePreference(Context context, String key, long value) {
        SharedPreferences prefer = context.getSharedPreferences(LANROVAN_PREFERENCES, 
                Context.MODE_PRIVATE);
        prefer.edit().putLong(key, value).commit();
    }

    public static long ReadPreference(Context context, String key, long defValue) {
        SharedPreferences prefer = context.getSharedPreferences(LANROVAN_PREFERENCES, 
                Context.MODE_PRIVATE);        
        return prefer.getLong(key, defValue);
    }
    
    public static void WritePreference(Context context, String key, String value) {
        SharedPreferences prefer = context.getSharedPreferences(LANROVAN_PREFERENCES, 
                Context.MODE_PRIVATE);
        prefer.edit().putString(key, value).commit();
    }

    public static String ReadPreference(Context context, String key, String defValue) {
        SharedPreferences prefer = context.getSharedPreferences(LANROVAN_PREFERENCES, 
                Context.MODE_PRIVATE);        
        return prefer.getString(key, defValue);
    }
}
