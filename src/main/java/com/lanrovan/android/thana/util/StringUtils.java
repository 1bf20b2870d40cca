/*
 * Maps a null or zero-length String to "" and returns any other String unchanged.
 */
package com.lanrovan.android.thana.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class StringUtils {

    public static String nullToEmpty(@Nullable String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

}
