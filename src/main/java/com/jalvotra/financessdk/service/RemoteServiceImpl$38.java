package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.service.callback.ServiceCallback;
import com.lanrovan.finance.popupwin.models.PopupWinModel;

/**
 * PopupWinModel callback built with a null handle and with no overrides.
 */
class RemoteServiceImpl$38 extends ServiceCallback<PopupWinModel> {
    protected RemoteServiceImpl$38() {
        super(null);
    }
}
