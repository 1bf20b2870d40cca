package com.android.wacai.webview.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Account steps that web pages ask the host for.
 */
public final class WebViewHelper {

    /**
     * Opens the login page again; once it reports back, the page is reloaded with the new login.
     */
    public static void reLogin(final WacWebViewContext context) {
        Activity activity = context.getHost().getActivity();
        NeutronProviders.of(activity).call("nt://sdk-user/login", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                context.getWebView().reload();
            }

            @Override
            public void onError(NeutronError error) {
            }
        });
    }

    /**
     * The intent of the web view screen (app.WacWebViewActivity) showing url, the one
     * WebViewSDK.open starts.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent().setClassName(context, "com.android.lanrovan.webview.app.WacWebViewActivity").putExtra("from_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
