/*
 * At webview creation, switches the navigation bar to the white style when the original URL's host
 * is one that FinanceLinkManager trusts and the hosting activity is not MainActivity; otherwise
 * the bar is left unchanged. Control always passes to the next middleware.
 */
package com.quarevan.financial.webview.middleware;

import android.net.Uri;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.quarevan.financial.activity.MainActivity;
import com.jalvotra.financessdk.manager.FinanceLinkManager;

/**
 * 金融链接且不在首页打开时，导航栏使用白色样式
 */
public class FinanceThemeMiddleWare implements IOnWebViewCreate {
    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        final Uri uri = Uri.parse(context.getWebView().getOriginalUrl());

        if (FinanceLinkManager.isTrustedHost(uri) && !(context.getHost().getActivity() instanceof MainActivity)) {
            context.getHost().getNavBar().getHelper().setStyle(NavBarOption.Style.WHITE);
        }

        next.proceed();
    }
}
