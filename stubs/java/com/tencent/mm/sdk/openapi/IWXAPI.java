// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, not served by any registry): the
// members the app calls.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
