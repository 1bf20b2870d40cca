package com.android.wacai.webview;

import android.content.Context;
import android.view.View;

/**
 * The loading view shown over a page while it loads.
 */
public interface ILoadingView {

    /**
     * Where the loading view sits: along the top of the page or in its centre.
     */
    enum Style {
        TOP,
        CENTER
    }

    View asView(Context context);

    void show(CharSequence text);

    void hide();

    void onProgressChanged(int progress);
}
