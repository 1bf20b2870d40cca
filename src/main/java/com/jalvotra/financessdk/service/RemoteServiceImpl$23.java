package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.product.models.WcbTypeTab;

import java.util.List;

/**
 * Built with a null handle, this callback saves the tab product list to CacheManager before the
 * superclass sees it.
 */
class RemoteServiceImpl$23 extends ServiceCallback<List<WcbTypeTab>> {
    protected RemoteServiceImpl$23() {
        super(null);
    }

    @Override
    public void onSuccess(List<WcbTypeTab> o) {
        CacheManager.saveTabProductList(o);
        super.onSuccess(o);
    }
}
