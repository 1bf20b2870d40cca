/*
 * Registers six classes of the webview bridge package under one shared WaxInfo carrying plugin
 * name "sdk-finance-shelf" and version "4.4.35", all at construction time.
 */
package com.finance.shelf.webview.bridge;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 生成的类，为本包中的各个类注册插件名和版本信息.
 */
@Keep
public class MiroNia_ComFinanceShelfWebviewBridge_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfWebviewBridge_GeneratedWaxDim() {
        // The argument equals the number of registerWaxDim calls below, which is six.
        super.init(6);

        // One WaxInfo instance is passed to every registration, so all six classes report the same
        // plugin name and version.
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");

        registerWaxDim("com.finance.shelf.webview.bridge.GetImageByCameraBridge", waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.GetImageByCameraMiddleware", waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.GetLocationBridge", waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.GetLocationMiddleware", waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.JsResult", waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.LocationTools", waxInfo);
    }
}
