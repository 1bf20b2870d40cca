package com.lanrovan.payment.account.models;

import com.lanrovan.idl.Marshal;

/**
 * RPC model; the fund SDK only passes it on as a type (callbacks, cache).
 */
public class PasswordRequest implements Marshal {

    @Override
    public void decode(int fieldId, Object object) {
    }
}
