package com.jalvotra.financessdk.service;

import com.lanrovan.finance.advertproduct.models.AdvertProduct;

/**
 * A null product is skipped; otherwise handle must already be set.
 */
class RemoteServiceImpl$36 implements Runnable {
    AdvertProduct product;
    CacheResponseHandle handle;

    RemoteServiceImpl$36() {
    }

    public void run() {
        if (product != null) {
            handle.onCacheLoaded(product);
        }
    }
}
