package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.user.models.CheckUserStatus;

/**
 * CheckUserStatus callback built with a null handle and with no overrides.
 */
class RemoteServiceImpl$17 extends ServiceCallback<CheckUserStatus> {
    protected RemoteServiceImpl$17() {
        super(null);
    }
}
