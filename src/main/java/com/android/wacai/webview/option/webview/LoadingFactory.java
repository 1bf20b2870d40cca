package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;

/**
 * Makes the loading view of each page, says where it sits, and is told when a page goes away.
 */
public interface LoadingFactory {

    ILoadingView createLoadingView(WacWebViewContext context);

    ILoadingView.Style getStyle();

    void onDestroy(WacWebViewContext context);
}
