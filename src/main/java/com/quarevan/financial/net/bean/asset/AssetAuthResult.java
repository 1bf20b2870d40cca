package com.quarevan.financial.net.bean.asset;

/**
 * The answer of "/server/auth/authorize".
 */
public class AssetAuthResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
