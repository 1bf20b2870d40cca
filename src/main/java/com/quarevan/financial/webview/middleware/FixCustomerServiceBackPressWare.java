/*
 * Watches each URL load; when the chatfrom query parameter, trimmed, equals wcb, it sets the
 * host's back-press action to finish the hosting activity. It never intercepts a URL itself, and
 * the load result always comes from the superclass's onUrlLoad.
 */
package com.quarevan.financial.webview.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;

/**
 * 从 wcb 打开的客服页面（chatfrom=wcb），返回时直接关闭页面
 */
public class FixCustomerServiceBackPressWare extends SimpleUrlLoadMiddleware {

    @Override
    public boolean onUrlLoad(final WacWebViewContext context, final String url, Stop stop) {
        String chatFrom = Uri.parse(url).getQueryParameter("chatfrom");
        // Trimming accepts values such as " wcb " while still requiring an exact, case-sensitive
        // match.
        if (chatFrom != null && chatFrom.trim().equals("wcb")) {
            context.getHost().setBackPressAction(() -> finishActivity(context));
        }
        return super.onUrlLoad(context, url, stop);
    }

    private static void finishActivity(WacWebViewContext context) {
        context.getHost().getActivity().finish();
    }

    @Override
    public boolean shouldInterceptUrl(WacWebViewContext context, String url) {
        return false;
    }
}
