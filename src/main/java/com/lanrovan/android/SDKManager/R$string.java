/*
 * Holds the resource identifier of the application name string as a constant.
 */
package com.lanrovan.android.SDKManager;

public final class R$string {

    public static final int app_name = 0x7f11002b;

    private R$string() {}
}
