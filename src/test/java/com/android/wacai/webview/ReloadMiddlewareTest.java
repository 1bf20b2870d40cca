package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.wacai.webview.exception.WebError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The middleware that holds a page reload asked for before the page had loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ReloadMiddlewareTest {

    private final PlanckWebViewInterfaceImpl.ReloadMiddleware middleware = new PlanckWebViewInterfaceImpl.ReloadMiddleware();
    private final int[] reloads = {0};
    private final int[] nexts = {0};
    private final int[] stops = {0};

    @Test
    public void aPendingReloadWaitsOutAFailedLoadAndRunsOnceAfterTheNextGoodOne() {
        middleware.setPendingReload(() -> reloads[0]++);

        middleware.onPageFinished(null, new WebError(-2, "net::ERR_NAME_NOT_RESOLVED"), () -> stops[0]++, () -> nexts[0]++);
        assertEquals(0, reloads[0]);

        middleware.onPageFinished(null, null, () -> stops[0]++, () -> nexts[0]++);
        middleware.onPageFinished(null, null, () -> stops[0]++, () -> nexts[0]++);
        assertEquals(1, reloads[0]);
        assertEquals(3, nexts[0]);
        assertEquals(0, stops[0]);
    }

    @Test
    public void aNewNavigationDropsThePendingReloadAndIsLeftToTheWebView() {
        middleware.setPendingReload(() -> reloads[0]++);

        boolean taken = middleware.onUrlLoad(null, "https://h5.app.example/other", () -> stops[0]++);
        middleware.onPageFinished(null, null, () -> stops[0]++, () -> nexts[0]++);

        assertFalse(taken);
        assertEquals(0, stops[0]);
        assertEquals(0, reloads[0]);
    }

    @Test
    public void aReloadAskedForBeforeThePageHasLoadedRunsOnceItHasFinished() {
        WebViewHost host = (WebViewHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{WebViewHost.class},
                (proxy, method, args) -> method.getName().equals("isDestroyed") ? false : null);
        IWacWebView page = (IWacWebView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWacWebView.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getStartUrl":
                            return "https://h5.app.example/fund";
                        case "getHost":
                            return host;
                        case "reload":
                            reloads[0]++;
                            return null;
                        default:
                            return null;
                    }
                });
        CurrentWebView.getInstance().setView(page);
        PlanckWebViewInterfaceImpl webview = new PlanckWebViewInterfaceImpl();

        webview.reloadPage("https://h5.app.example/fund");
        assertEquals(0, reloads[0]);
        PlanckWebViewInterfaceImpl.ReloadMiddleware pending = ReflectionHelpers.getField(webview, "reloadMiddleware");
        pending.onPageFinished(null, null, () -> stops[0]++, () -> nexts[0]++);

        assertEquals(1, reloads[0]);
    }
}
