package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.user.models.UserToken;

/**
 * UserToken callback passing the answer to the handle, with no overrides.
 */
class RemoteServiceImpl$31 extends ServiceCallback<UserToken> {
    protected RemoteServiceImpl$31(ResponseHandle<UserToken> handle) {
        super(handle);
    }
}
