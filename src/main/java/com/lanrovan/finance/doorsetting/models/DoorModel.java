package com.lanrovan.finance.doorsetting.models;

import com.lanrovan.idl.Marshal;

/**
 * RPC model; the fund SDK only passes it on as a type (callbacks, cache).
 */
public class DoorModel implements Marshal {

    @Override
    public void decode(int fieldId, Object object) {
    }
}
