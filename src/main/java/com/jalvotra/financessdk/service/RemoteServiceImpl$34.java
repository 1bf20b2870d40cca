package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.payment.bank.models.BankInfoResponse;

/**
 * BankInfoResponse callback built with a null handle and with no overrides.
 */
class RemoteServiceImpl$34 extends ServiceCallback<BankInfoResponse> {
    protected RemoteServiceImpl$34() {
        super(null);
    }
}
