package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.advertproduct.models.AdvertProduct;

/**
 * Stores the product through saveOtherFinanceList before the superclass handles the success.
 */
class RemoteServiceImpl$37 extends ServiceCallback<AdvertProduct> {
    protected RemoteServiceImpl$37() {
        super(null);
    }

    @Override
    public void onSuccess(AdvertProduct o) {
        CacheManager.saveOtherFinanceList(o);
        super.onSuccess(o);
    }
}
