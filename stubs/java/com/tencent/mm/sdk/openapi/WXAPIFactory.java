// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, not served by any registry): the
// members the app calls. The API checks for the WeChat client and hands requests to it; without
// the client nothing is sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        if (context == null) {
            return null;
        }
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (req == null || req.message == null || !isWXAppInstalled()) {
                    return false;
                }
                Intent intent = new Intent("com.tencent.mm.plugin.base.stub.WXEntryActivity");
                intent.setPackage(WECHAT_PACKAGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("_wxapi_basereq_transaction", req.transaction);
                intent.putExtra("_wxapi_sendmessagetowx_req_scene", req.scene);
                intent.putExtra("_wxobject_title", req.message.title);
                intent.putExtra("_wxobject_description", req.message.description);
                intent.putExtra("_wxobject_thumbdata", req.message.thumbData);
                if (req.message.mediaObject != null) {
                    intent.putExtra("_wxwebpageobject_webpageUrl", req.message.mediaObject.webpageUrl);
                }
                intent.putExtra("_mmessage_appPackage", context.getPackageName());
                intent.putExtra("_wxapi_appid", registered != null ? registered : appId);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
