package com.lanrovan.finance.user.models;

import com.lanrovan.idl.Marshal;

/**
 * RPC model; the fund SDK only passes it on as a type (callbacks, cache).
 */
public class CheckUserStatus implements Marshal {

    @Override
    public void decode(int fieldId, Object object) {
    }
}
