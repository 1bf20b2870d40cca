/*
 * Builds the error-view middleware. createErrorView passes ErrorViewMidCreator.a a Func1 that,
 * given the web view context, inflates a custom error layout whose reload button reloads the web
 * view. The class has only a private constructor and is used through its static factory.
 */
package com.quarevan.financial.webview.middleware;

import android.view.LayoutInflater;
import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.creator.ErrorViewMidCreator;
import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.functions.Func1;

public class WcbCustomErrorViewMiddleware {

    private WcbCustomErrorViewMiddleware() {
    }

    public static IMiddleWare createErrorView() {
        return ErrorViewMidCreator.a(new Func1() {
            @Override
            public Object call(Object o) {
                // The raw Func1 receives an Object and casts it to WacWebViewContext; any other
                // type throws ClassCastException.
                return buildErrorView((WacWebViewContext) o);
            }

            public View buildErrorView(WacWebViewContext context) {
                // Inflating with a null parent leaves the view unattached, so the layout params of
                // the root XML element are not applied.
                View errorView = LayoutInflater.from(context.getHost().getActivity()).inflate(R.layout.wcb_global_webview_error, null);
                View reload = errorView.findViewById(R.id.btnReload);
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        context.getWebView().reload();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v); // 自动埋点
                    }
                });
                return errorView;
            }
        });
    }
}
