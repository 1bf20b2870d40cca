// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, not served by any registry): the
// members the app calls.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
