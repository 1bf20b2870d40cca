// Stand-in for the Alibaba tbrest library (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.tbrest.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("tbrest", msg);
    }
}
