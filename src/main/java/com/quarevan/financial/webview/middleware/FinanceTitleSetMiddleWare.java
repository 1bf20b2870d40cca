/*
 * After each page finishes loading, sets the navigation bar title from a string resource when the
 * current URL contains one of three known paths, then proceeds. The checks run in order and stop
 * at the first match, so a URL containing several of the paths gets the balance title first. A
 * null URL, or one matching no path, leaves the title unchanged.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.quarevan.financial.R;

/**
 * Description: wcb标题设定
 */

public class FinanceTitleSetMiddleWare implements IOnWebViewPageFinish {
    @Override
    public void onPageFinished(WacWebViewContext context, WebError webError, Stop stop, Next next) {
        String currentUrl = context.getWebView().getCurrentUrl();

        if (currentUrl != null) {
            if (currentUrl.contains("/m/wacpay/balance/balance.htm")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.wcb_balance));
            } else if (currentUrl.contains("/m/wacpay/sxb/index.htm")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.wcb_balance_product));
            } else if (currentUrl.contains("/m/wacpay/hqb/holding/index.htm")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.wcb_huoqibao_balance_product));
            }
        }

        next.proceed();

    }

}
