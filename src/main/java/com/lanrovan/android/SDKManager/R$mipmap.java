/*
 * Holds the resource identifier of the launcher icon as a constant.
 */
package com.lanrovan.android.SDKManager;

public final class R$mipmap {

    public static final int ic_launcher = 0x7f0e0002;

    private R$mipmap() {}
}
