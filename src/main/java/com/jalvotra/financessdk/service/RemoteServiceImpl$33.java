package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.user.models.UserInfoModel;

/**
 * UserInfoModel callback built with a null handle and with no overrides.
 */
class RemoteServiceImpl$33 extends ServiceCallback<UserInfoModel> {
    protected RemoteServiceImpl$33() {
        super(null);
    }
}
