/*
 * Builds a plain explicit Intent for the given class, adding no flags or extras.
 */
package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.content.Intent;

public class Helper {
    public static Intent createIntent(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        return intent;
    }
}
