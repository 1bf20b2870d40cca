package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resource values across Android versions. */
public class BBSResourcesCompat {

    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }
}
