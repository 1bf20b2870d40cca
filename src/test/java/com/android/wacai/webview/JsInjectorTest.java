package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.bridge.JsResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import rx.observers.TestSubscriber;

/**
 * The scripts and the bridge check a page gets through its JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class JsInjectorTest {

    private final List<String> calls = new ArrayList<>();

    /** A page whose bridge answers the handlers it is called with only when answering is true. */
    private WacWebViewContext page(boolean answering) {
        IJsBridge bridge = (IJsBridge) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IJsBridge.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("callHandler")) {
                        calls.add("call " + args[0]);
                        if (answering) {
                            ((JsResponseCallback) args[2]).onResult("ok");
                        }
                    }
                    return null;
                });
        IWacWebView webView = (IWacWebView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWacWebView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getJsBridge")) {
                        return bridge;
                    }
                    if (method.getName().equals("evaluateJavascript")) {
                        calls.add("eval " + args[0]);
                    }
                    return null;
                });
        return new WacWebViewContext(webView);
    }

    @Test
    public void scriptsRunInTheOrderAddedAndAnAnsweringPageHasABridge() {
        WacWebViewContext context = page(true);
        JsInjector injector = new JsInjector();
        injector.addScript("window.a=1");
        injector.addScript("window.b=2");

        injector.injectScripts(context);
        TestSubscriber<Boolean> bridge = new TestSubscriber<>();
        injector.checkBridge(context).subscribe(bridge);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[eval window.a=1, eval window.b=2, call testBridge]", calls.toString());
        bridge.assertValue(true);
        bridge.assertCompleted();
    }

    @Test
    public void aSilentPageEndsTheBridgeCheckWithATimeout() throws InterruptedException {
        TestSubscriber<Boolean> bridge = new TestSubscriber<>();
        new JsInjector().checkBridge(page(false)).subscribe(bridge);

        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();

        bridge.assertNoValues();
        assertEquals(1, bridge.getOnErrorEvents().size());
        assertTrue(bridge.getOnErrorEvents().get(0) instanceof TimeoutException);
    }
}
