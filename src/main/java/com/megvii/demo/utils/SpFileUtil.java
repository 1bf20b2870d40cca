/*
 * Reads and writes strings in named private SharedPreferences files. saveString does nothing for a
 * null context and writes with apply(), while getString returns the given default when the key is
 * absent or the read throws.
 */
package com.megvii.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpFileUtil {

    public static void saveString(Context context, String fileName, String key, String value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getString(Context context, String fileName, String key, String value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return preferences.getString(key, value);
        } catch(Exception e) {
            e.printStackTrace();
            // A null context also ends here, so callers get the default instead of an exception.
            return value;
        }
    }
}
