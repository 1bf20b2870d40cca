package com.android.wacai.webview;

import android.app.Activity;
import android.view.View;

import rx.functions.Action0;
import rx.functions.Func0;

/**
 * The screen (activity or fragment) showing a web view.
 */
public interface WebViewHost {

    Activity getActivity();

    /**
     * True once the host has been destroyed; deferred work on its web view is then dropped.
     */
    boolean isDestroyed();

    NavBar getNavBar();

    WacWebViewContext getWebViewHolder();

    void showLoading(String text);

    void hideLoading();

    void showErrorPage();

    /**
     * Runs action instead of the usual back handling.
     */
    void setBackPressAction(Action0 action);

    /**
     * Asks handler first on back; true from it means the press was handled.
     */
    void setBackPressHandler(Func0<Boolean> handler);

    void close();

    /** Lets the user pull the page down to reload it, or stops that. */
    void setRefreshEnabled(boolean enabled);

    /** creator builds the view shown in place of a page that failed to load. */
    void setErrorViewCreator(Func0<View> creator);
}
