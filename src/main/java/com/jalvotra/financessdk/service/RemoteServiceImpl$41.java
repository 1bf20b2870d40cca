package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;

/**
 * Boolean callback built with a null handle and with no overrides.
 */
class RemoteServiceImpl$41 extends ServiceCallback<Boolean> {
    protected RemoteServiceImpl$41() {
        super(null);
    }
}
