/*
 * Holds a fixed integer resource identifier for the app name string.
 */
package com.lanrovan.android.point;

public final class R$string {

    public static final int app_name = 2131820587;

    private R$string() {
    }

}
