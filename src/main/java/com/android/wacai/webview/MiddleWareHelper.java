/*
 * Lazily created singleton whose option objects are filled by the component from ComponentProvider
 * during construction. configure then registers a loading factory for a domain and switches the
 * loading page on there.
 */
package com.android.wacai.webview;

import com.android.wacai.webview.di.component.ComponentProvider;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.LoadingFactory;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.Location;

import javax.inject.Inject;

public class MiddleWareHelper {
    @Inject LoadingPage loadingPage;
    @Inject ErrorPage errorPage;
    @Inject Location location;
    @Inject com.android.wacai.webview.option.webview.NavBar navBar;

    /**
     * volatile makes the double-checked locking in getInstance work, so another thread cannot see
     * a reference to an instance whose injected fields are not yet set.
     */
    private static volatile MiddleWareHelper instance;

    public static MiddleWareHelper getInstance() {
        if (instance == null) {
            synchronized (MiddleWareHelper.class) {
                if (instance == null) {
                    instance = new MiddleWareHelper();
                }
            }
        }
        return instance;
    }

    private MiddleWareHelper() {
        ComponentProvider.getInstance().getComponent().inject(this);
    }

    /**
     * Sets the factory before enabling the domain. It returns this, so several domains can be
     * configured in a chain.
     */
    public MiddleWareHelper configure(LoadingFactory loadingFactory, Domain domain) {
        loadingPage.setLoadingFactory(domain, loadingFactory);
        loadingPage.enableFor(domain);
        return this;
    }

}
