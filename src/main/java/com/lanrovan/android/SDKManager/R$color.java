/*
 * Holds resource identifiers for the three theme colours as integer constants.
 */
package com.lanrovan.android.SDKManager;

public final class R$color {

    public static final int colorAccent = 0x7f060045;

    public static final int colorPrimary = 0x7f060046;

    public static final int colorPrimaryDark = 0x7f060047;

    private R$color() {}
}
