/*
 * After a page finishes loading, picks a nav bar title by testing the current URL against fixed
 * substrings in order and setting the title for the first match. Most titles come from string
 * resources of the host activity. A URL that is null or matches nothing leaves the title as it
 * was, and the chain always proceeds.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.quarevan.financial.R;

public class WcbTitleSetMiddleWare implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        String url = context.getWebView().getCurrentUrl();
        if (url != null) {
            // The checks run top to bottom and stop at the first hit, so a URL containing two of
            // these fragments gets the earlier title.
            if (url.contains("/finance/h5/help.action?need_zinfo=1")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.txtQuestion));
            } else if (url.contains("/resetPwd_h5?lanrovanClientNav=0")) {
                // Unlike the other branches, this title is a fixed literal rather than a localized
                // resource.
                context.getHost().getNavBar().setTitle("找回密码");
            } else if (url.contains("https://www.finance.example/chat/chatClient/chatbox.jsp?companyID=8119&configID=1768&skillId=491&enterurl=financeapp")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.txtOnlineService));
            } else if (url.contains("http://weibo.com/examplefinance")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.txtSinaWeibo));
            } else if (url.contains("http://t.qq.com/examplemascot")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.txtTencentWeibo));
            } else if (url.contains("/finance/h5/agreement-detail.action?id=1")) {
                context.getHost().getNavBar().setTitle(context.getHost().getActivity().getString(R.string.txtAgreeTitle));
            }
        }
        next.proceed();
    }
}
