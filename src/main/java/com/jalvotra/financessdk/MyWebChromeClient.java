/*
 * Hosts a WebView's JavaScript UI events inside an Activity, passing the injected bridge name and
 * class to the parent chrome client and otherwise deferring to it. Closing a window ends the
 * hosting activity. Page alerts appear in the SDK's own dialog, and console output goes to the SDK
 * log instead of the WebView's default handling.
 */
package com.jalvotra.financessdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.CustomDialog;

public class MyWebChromeClient extends InjectedChromeClient {

    /**
     * Activity that owns the WebView. It may be null, in which case closing a window only runs the
     * parent handling.
     */
    private Activity activity;

    public MyWebChromeClient(Activity activity, String injectedName, Class injectedCls) {
        super(injectedName, injectedCls);
        this.activity = activity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (activity != null) {
            // When a page closes its window, the whole hosting screen is finished, after the
            // parent has handled the close.
            activity.finish();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
        // The alert text is shown in a custom dialog whose single OK button only dismisses it;
        // tapping outside also dismisses it. The value returned to the WebView comes from the
        // parent class.
        final CustomDialog dialog = new CustomDialog(view.getContext());
        dialog.setMessage(message);
        dialog.setPositiveButton(view.getContext().getString(R.string.fin_sdk_txtOk), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return super.onJsAlert(view, url, message, result);

    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message is logged as an empty string. Returning true tells the WebView that the
        // message was handled here.
        SDKLog.debug("js", consoleMessage == null ? "" : consoleMessage.message());
        return true;
    }
}
