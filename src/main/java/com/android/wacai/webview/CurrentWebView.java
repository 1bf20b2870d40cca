/*
 * Process-wide eager singleton that remembers the most recently registered IWacWebView through a
 * weak reference, so holding it here does not keep that view from being collected.
 */
package com.android.wacai.webview;

import java.lang.ref.WeakReference;

public class CurrentWebView {

    private CurrentWebView() {
    }

    private static CurrentWebView instance = new CurrentWebView();

    public static CurrentWebView getInstance() {
        return instance;
    }

    public WeakReference<IWacWebView> view;
    public void setView(IWacWebView wacWebView){
        this.view = new WeakReference<>(wacWebView);
    }
    public IWacWebView getView() {
        // Gives null both before any setView call and after the referenced view has been
        // collected.
        return view!=null? view.get():null;
    }
}
