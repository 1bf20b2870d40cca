package com.lanrovan.finance.popupwin.models;

import com.lanrovan.idl.Marshal;

/**
 * RPC model; the fund SDK only passes it on as a type (callbacks, cache).
 */
public class PopupWinModel implements Marshal {

    @Override
    public void decode(int fieldId, Object object) {
    }
}
