/*
 * Saves SharedPreferences edits with apply when the Editor class has that method, and with commit
 * otherwise. The method lookup runs once in the static initializer, and a failed reflective call
 * also falls through, so commit runs whenever apply could not be invoked.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SharedPreferencesCompat {
    private static Method applyMethod;

    static {
        try {
            Class cls = SharedPreferences.Editor.class;
            applyMethod = cls.getMethod("apply");
        } catch (NoSuchMethodException e) {
            applyMethod = null;
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }

        editor.commit();
    }

    private SharedPreferencesCompat() {

    }
}
