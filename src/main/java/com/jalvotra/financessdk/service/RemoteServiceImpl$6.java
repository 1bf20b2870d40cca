package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.product.models.TypeProduct;

import java.util.List;

/**
 * Built with a null handle, this callback saves the product list to CacheManager before the
 * superclass sees it.
 */
class RemoteServiceImpl$6 extends ServiceCallback<List<TypeProduct>> {
    protected RemoteServiceImpl$6() {
        super(null);
    }

    @Override
    public void onSuccess(List<TypeProduct> o) {
        CacheManager.saveProductList(o);
        super.onSuccess(o);
    }
}
