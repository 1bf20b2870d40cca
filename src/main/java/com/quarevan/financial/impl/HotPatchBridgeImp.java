package com.quarevan.financial.impl;

import android.content.Context;

import com.quarevan.financial.Config;
import com.quarevan.financial.FinanceApp;
import com.lanrovan.android.hotpatch.IBridge;

/**
 * Errors passed to onError are dropped. The base URL follows Config.isDebug, and the app code is a
 * fixed 41.
 */
public class HotPatchBridgeImp implements IBridge {
    @Override
    public Context getContext() {
        return FinanceApp.instance;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public String getBaseUrl() {
        return Config.isDebug ? "http://203.0.113.93:8000" : "https://s1.finapp-cdn.example";
    }

    @Override
    public int getAppCode() {
        return 41;
    }
}
