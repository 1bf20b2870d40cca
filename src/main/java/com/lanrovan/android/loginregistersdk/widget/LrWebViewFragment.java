/*
 * Web page fragment that answers three JavaScript bridge calls, each of which logs the user out
 * and then finishes the hosting activity. Two of them also open the login screen, and changePwd
 * does so only for one page. The static factories pack the URL and the loading flag into the
 * fragment's argument bundle.
 */
package com.lanrovan.android.loginregistersdk.widget;

import android.os.Bundle;
import android.webkit.WebView;

import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.UserCenter;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONObject;

public class LrWebViewFragment extends WvWebViewFragment {

    /**
     * Shorthand for newInstance with the loading indicator turned on.
     */
    public static LrWebViewFragment validateUrl(String url) {
        return LrWebViewFragment.newInstance(url, true);
    }

    /**
     * 新建一页面
     */
    public static LrWebViewFragment newInstance(String url, boolean isShowLoading) {
        LrWebViewFragment fragment = new LrWebViewFragment();
        Bundle arguments = new Bundle();
        // The URL and flag travel in the argument bundle under "from_url" and "is_show_loading".
        arguments.putString("from_url", url);
        arguments.putBoolean("is_show_loading", isShowLoading);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected BaseJsCallHandler createJsCallHandler(WebView webView) {
        // None of the handlers below replies through responseCallback, and each ends by finishing
        // the host activity.
        return new BaseJsCallHandler(webView) {

            public void changePwd(
                    JSONObject data,
                    WebViewJavascriptBridge.WVJBResponseCallback responseCallback) {

                // Logout runs before the URL check, so the user is logged out on either path.
                UserCenter.logout();

                // Only when the current page URL contains "change_pwd_h5" is the login type reset
                // to NORMAL and the login screen opened; on any other page the activity just
                // closes.
                if (LrWebViewFragment.this.getWebView().getUrl().contains("change_pwd_h5")) {
                    UserManager.getInstance().getLoginConfig().setLoginType(LoginType.NORMAL);
                    UserCenter.openLogin(LrWebViewFragment.this.getActivity(), null);
                }
                // This closes the whole host activity, not only this fragment.
                LrWebViewFragment.this.getActivity().finish();
            }

            public void jumpToLogin(
                    JSONObject data,
                    WebViewJavascriptBridge.WVJBResponseCallback responseCallback) {

                UserCenter.logout();
                UserCenter.openLogin(LrWebViewFragment.this.getActivity(), null);
                LrWebViewFragment.this.getActivity().finish();
            }

            public void changeNum(
                    JSONObject data,
                    WebViewJavascriptBridge.WVJBResponseCallback responseCallback) {

                UserCenter.logout();
                data.optString("number");
                // Unlike jumpToLogin, this opens the login through openLoginWithOption with false
                // as its third argument.
                UserCenter.openLoginWithOption(LrWebViewFragment.this.getActivity(), null, false);
                LrWebViewFragment.this.getActivity().finish();
            }

        };
    }
}
