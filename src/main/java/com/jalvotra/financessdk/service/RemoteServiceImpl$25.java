package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.doorsetting.models.DoorModel;

import java.util.List;

/**
 * DoorModel list callback built with a null handle and no overrides.
 */
class RemoteServiceImpl$25 extends ServiceCallback<List<DoorModel>> {
    protected RemoteServiceImpl$25() {
        super(null);
    }
}
