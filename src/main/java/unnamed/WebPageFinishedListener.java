/*
 * Page-finished hook whose behavior is chosen by pageType. Type 0 reports a load error as an
 * analytics event. Type 1, and any other value, set the navigation bar title when the current URL
 * contains one of a fixed set of fragments. Every branch then calls next on the advanceable cast
 * to Chain, so the chain continues whether or not anything matched.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class WebPageFinishedListener implements PageFinishedListener {
   public final int pageType;

   public WebPageFinishedListener(int pageType) {
      this.pageType = pageType;
   }

   @Override
   public final void onPageFinished(WebViewState state, WebError error, Stoppable stoppable, Advanceable advanceable) {
       switch (pageType) {
           case 0: {
               // Reports page load errors.
               if (error != null) {
                   // The error code is stringified and a null description becomes "". The URL
                   // entries are added only when both state and its host are present, and
                   // trackEvent stores a null URL as "".
                   CompactMap params = new CompactMap();
                   params.put("lc_error_code", "" + error.getErrorCode());
                   CharSequence message = error.getDescription();
                   params.put("lc_error_msg", message != null ? message.toString() : "");
                   if (state != null) {
                       WebViewContract contract = state.host;
                       if (contract != null) {
                           params.put("lc_current_url", contract.getCurrentUrl());
                           params.put("lc_willLoad_url", contract.getOriginalUrl());
                       }
                   }

                   AppUtils2.trackEvent("finance_wcb_web_error", params);
               }

               ((Chain) advanceable).next();
               break;
           }
           case 1: {
               // Sets the title for known pages.
               WebViewContract contract = state.host;
               // Unlike case 0, this branch dereferences state.host without null checks, so state
               // and its host must be present, and the host must be the web-view fragment type it
               // is cast to.
               String currentUrl = contract.getCurrentUrl();
               if (currentUrl != null) {
                   // Fragments are checked in order and the first one contained in the URL sets
                   // the title from a string resource; no match leaves the title as it was.
                   if (currentUrl.contains("/m/finpay/balance/balance.htm")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821376));
                   } else if (currentUrl.contains("/m/finpay/sxb/index.htm")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821377));
                   } else if (currentUrl.contains("/m/finpay/hqb/holding/index.htm")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821378));
                   }
               }

               ((Chain) advanceable).next();
               break;
           }
           default: {
               // Sets the title for known pages.
               WebViewContract contract = state.host;
               String currentUrl = contract.getCurrentUrl();
               // A null URL changes no title, but the chain is still advanced below.
               if (currentUrl != null) {
                   if (currentUrl.contains("/finance/h5/help.action?need_zinfo=1")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821331));
                   } else if (currentUrl.contains("/resetPwd_h5?finappClientNav=0")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle("找回密码");
                   } else if (currentUrl.contains("https://www.finapp.example/chat/chatClient/chatbox.jsp?companyID=8119&configID=1768&skillId=491&enterurl=finapp")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821326));
                   } else if (currentUrl.contains("http://weibo.com/finapp")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821341));
                   } else if (currentUrl.contains("http://t.qq.com/finapp")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821344));
                   } else if (currentUrl.contains("/finance/h5/agreement-detail.action?id=1")) {
                       ((WacWebViewFragment) contract.getHost()).getNavBar().setTitle(((WacWebViewFragment) contract.getHost()).getHostActivity().getString(2131821289));
                   }
               }

               ((Chain) advanceable).next();
               break;
           }
       }

   }
}
