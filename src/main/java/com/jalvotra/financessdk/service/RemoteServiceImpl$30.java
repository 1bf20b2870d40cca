package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.reddot.models.RedDotResult;

/**
 * Saves the red dot result to CacheManager before the superclass handles the success.
 */
class RemoteServiceImpl$30 extends ServiceCallback<RedDotResult> {
    protected RemoteServiceImpl$30(ResponseHandle<RedDotResult> handle) {
        super(handle);
    }

    @Override
    public void onSuccess(RedDotResult o) {
        CacheManager.saveRedDotResult(o);
        super.onSuccess(o);
    }
}
