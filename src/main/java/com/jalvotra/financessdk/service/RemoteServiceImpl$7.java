package com.jalvotra.financessdk.service;

import com.lanrovan.finance.product.models.TypeProduct;

/**
 * Passes product to handle; handle must be set before run.
 */
class RemoteServiceImpl$7 implements Runnable {
    CacheResponseHandle<TypeProduct> handle;
    TypeProduct product;

    RemoteServiceImpl$7() {
    }

    public void run() {
        this.handle.onCacheLoaded(this.product);
    }
}
