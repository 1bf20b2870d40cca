/*
 * Clears the navigation bar style whenever the host activity is a MainActivity, and does so at
 * three points in a web view's life: before creation, on creation, and when a page finishes. Each
 * hook reads the bar's current option, sets its style to null and writes the option back through
 * setOption. Each hook then calls next.proceed, so later middleware runs whatever the activity is.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnBeforeWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.quarevan.financial.activity.MainActivity;

public class WcbNavBarMiddle implements IOnBeforeWebViewCreate, IOnWebViewCreate, IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        if (context.getHost().getActivity() instanceof MainActivity) {
            NavBar navBar = context.getHost().getNavBar();
            NavBarOption option = navBar.getOption();
            // Only the style field is reset; the other fields of the option keep their values when
            // it is handed back.
            option.style = null;
            navBar.setOption(context, option);
        }
        // The call sits outside the if, so the chain continues for every other activity as well.
        next.proceed();
    }


    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if (context.getHost().getActivity() instanceof MainActivity) {
            NavBar navBar = context.getHost().getNavBar();
            NavBarOption option = navBar.getOption();
            option.style = null;
            navBar.setOption(context, option);
        }
        next.proceed();
    }

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if (context.getHost().getActivity() instanceof MainActivity) {
            NavBar navBar = context.getHost().getNavBar();
            NavBarOption option = navBar.getOption();
            option.style = null;
            navBar.setOption(context, option);
        }
        next.proceed();
    }
}
