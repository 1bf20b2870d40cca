package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.product.models.TypeProduct;

/**
 * Caches the product in onLoadSuccess, not onSuccess, before calling the superclass.
 */
class RemoteServiceImpl$8 extends ServiceCallback<TypeProduct> {
    protected RemoteServiceImpl$8() {
        super(null);
    }

    @Override
    public void onLoadSuccess(TypeProduct o) {
        CacheManager.saveProductByType(o);
        super.onLoadSuccess(o);
    }
}
