package com.lanrovan.finance.advert.models;

import com.lanrovan.idl.Marshal;

/**
 * RPC model; the fund SDK only passes it on as a type (callbacks, cache).
 */
public class WacbaoAdvert implements Marshal {

    @Override
    public void decode(int fieldId, Object object) {
    }
}
