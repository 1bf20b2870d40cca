package com.lanrovan.finance.product.client;

import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/ProductListI/<method>).
 */
@AppName("finance")
public interface ProductListIService extends SClient {

    void productByTab(Integer tabId, Callback<WcbTypeTab> callback);
}
