/*
 * Builds an explicit Intent for the given class with FLAG_ACTIVITY_NO_USER_ACTION set, which keeps
 * onUserLeaveHint from being called on the activity being left.
 */
package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.content.Intent;

public class IntentHelper {

    public static Intent createIntentWithFlags(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

}
