package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.user.models.UserBindMobile;

/**
 * UserBindMobile callback built with a null handle and with no overrides.
 */
class RemoteServiceImpl$15 extends ServiceCallback<UserBindMobile> {
    protected RemoteServiceImpl$15() {
        super(null);
    }
}
