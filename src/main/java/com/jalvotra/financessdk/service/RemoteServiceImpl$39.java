package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.startpage.models.StartPageModel;

import java.util.List;

/**
 * StartPageModel list callback built with a null handle and no overrides.
 */
class RemoteServiceImpl$39 extends ServiceCallback<List<StartPageModel>> {
    protected RemoteServiceImpl$39() {
        super(null);
    }
}
