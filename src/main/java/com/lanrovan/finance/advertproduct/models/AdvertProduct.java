package com.lanrovan.finance.advertproduct.models;

import com.lanrovan.idl.Marshal;

/**
 * RPC model; the fund SDK only passes it on as a type (callbacks, cache).
 */
public class AdvertProduct implements Marshal {

    @Override
    public void decode(int fieldId, Object object) {
    }
}
