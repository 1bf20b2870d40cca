/*
 * Chrome client that passes page events to the hosting WacWebViewFragment. Dialogs, progress,
 * titles and file pickers go on only while isHostUsable holds; otherwise dialogs are cancelled and
 * file callbacks receive null. Alerts, confirms and prompts are offered in turn to the handlers
 * that ServiceHolder2 matches for the current URL. Camera and microphone requests from allowed
 * hosts are granted at once if the permission is already held, or else after a confirmation
 * dialog. File choosers are started through AppUtils.runScriptOnCurrentUrl with a
 * CallbackDispatcher3, and the Lollipop-style callback is kept in filePathCallback.
 */
package com.android.lanrovan.webview.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertClickListener;
import unnamed.AppUtils;
import unnamed.Stoppable;
import unnamed.CallbackDispatcher3;
import unnamed.HandlerHolder;
import unnamed.HiddenApi;
import unnamed.HostWhitelist;
import unnamed.MultiTypeHandler;
import unnamed.ContextInitializer;
import unnamed.LifecycleListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import unnamed.PermissionGrantListener;
import unnamed.PermissionGrantTask;
import unnamed.ReceivedTitleCallback;
import unnamed.ServiceHolder2;
import unnamed.WebViewClient2;
import unnamed.WebViewDialog;
import unnamed.WebViewHost;
import unnamed.WebViewState;
import unnamed.WrapperHolder;

public class WacWebChromeClient extends WebChromeClient {
    /**
     * A null value makes isHostUsable return false.
     */
    public final WebViewState webViewContext;

    public WacWebChromeClient(WebViewState webViewContext) {
        this.webViewContext = webViewContext;
    }

    /**
     * True only when the context, its host and the host's activity all exist. The host is cast to
     * WacWebViewFragment, so any other WebViewHost causes a ClassCastException.
     */
    public final boolean isHostUsable() {
        boolean usable = false;

        if (webViewContext == null) {
            return usable;
        }

        WebViewHost host = webViewContext.host.getHost();

        if (host == null) {
            return usable;
        }

        if (!((WacWebViewFragment) host).isActivityGone()) {
            usable = true;
        }

        return usable;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        super.onCloseWindow(window);

        if (!isHostUsable()) {
            return;
        }
        WebViewHost host1 = webViewContext.host.getHost();

        ((WacWebViewFragment) host1).finishActivity();
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every console message as handled, so WebView does not log it
        // itself.
        return true;
    }

    @Override
    public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult callback) {
        // With no usable host the dialog is cancelled and true is returned, so WebView shows no
        // default alert.
        if (!isHostUsable()) {
            callback.cancel();
            return true;
        }

        final ContextInitializer jsResultHelper = new ContextInitializer(callback, 19);

        WebViewState webViewContext = this.webViewContext;
        ArrayList<LifecycleListener> iWebViewClients = ServiceHolder2.getInstance().getMatchingHandlers(webViewContext.host.getCurrentUrl());
        int size = iWebViewClients.size();
        Boolean result = Boolean.FALSE;
        // Each matching handler gets a new HandlerHolder, and the loop stops once its active flag
        // is true after a handler runs. The result is the last handler's value: for example, A
        // returning true without stopping, followed by B that is not a WebViewClient2, gives
        // false.
        for (int i = 0; i < size; i++) {
            LifecycleListener iWebViewClient = iWebViewClients.get(i);
            HandlerHolder handlerHolder = new HandlerHolder(1);
            Stoppable callbackDispatcher = (Stoppable) handlerHolder.handler;
            result = iWebViewClient instanceof WebViewClient2
                    ? Boolean.valueOf(((WebViewClient2) iWebViewClient).onJsAlert(webViewContext, message, jsResultHelper, callbackDispatcher))
                    : Boolean.FALSE;
            if (handlerHolder.active) {
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult callback) {
        if (!isHostUsable()) {
            callback.cancel();
            return true;
        }

        // Uses the same dispatch loop as onJsAlert, with a MultiTypeHandler wrapping the result
        // and onJsConfirm called on each handler.
        final MultiTypeHandler jsResultHelper = new MultiTypeHandler(callback, 23);

        WebViewState webViewContext = this.webViewContext;
        ArrayList<LifecycleListener> iWebViewClients = ServiceHolder2.getInstance().getMatchingHandlers(webViewContext.host.getCurrentUrl());
        int size = iWebViewClients.size();
        Boolean result = Boolean.FALSE;
        for (int i = 0; i < size; i++) {
            LifecycleListener iWebViewClient = iWebViewClients.get(i);
            HandlerHolder handlerHolder = new HandlerHolder(1);
            Stoppable callbackDispatcher = (Stoppable) handlerHolder.handler;
            result = iWebViewClient instanceof WebViewClient2
                    ? Boolean.valueOf(((WebViewClient2) iWebViewClient).onJsConfirm(webViewContext, message, jsResultHelper, callbackDispatcher))
                    : Boolean.FALSE;
            if (handlerHolder.active) {
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult callback) {
        if (!isHostUsable()) {
            callback.cancel();
            return true;
        }

        // Uses the same loop again; here each handler's own return value is used directly, and
        // defaultValue is passed through to it.
        WrapperHolder wrapperHolder = new WrapperHolder(callback, 22);
        WebViewState webViewContext = this.webViewContext;
        ArrayList<LifecycleListener> iWebViewClients = ServiceHolder2.getInstance().getMatchingHandlers(webViewContext.host.getCurrentUrl());
        int size = iWebViewClients.size();
        Boolean result = Boolean.FALSE;
        for (int i = 0; i < size; i++) {
            LifecycleListener iWebViewClient = iWebViewClients.get(i);
            HandlerHolder handlerHolder = new HandlerHolder(1);
            Stoppable callbackDispatcher = (Stoppable) handlerHolder.handler;
            result = iWebViewClient instanceof WebViewClient2
                    ? ((WebViewClient2) iWebViewClient).onJsPrompt(webViewContext, message, defaultValue, wrapperHolder, callbackDispatcher)
                    : Boolean.FALSE;
            if (handlerHolder.active) {
                break;
            }
        }
        return result;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // Below Lollipop the request is neither granted nor denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        Uri uri = request.getOrigin();
        if (uri == null) {
            request.deny();
            return;
        }

        // Only the host part of the origin is checked, and a missing or empty host is denied.
        String origin = uri.getHost();
        if (origin == null || origin.isEmpty()) {
            request.deny();
            return;
        }

        // One fixed host is allowed outright; any other host must fall under an entry of
        // HostWhitelist.getHostArray().
        boolean allow = origin.equalsIgnoreCase("api.megvii.com");
        if (!allow) {
            for (String item : HostWhitelist.getHostArray()) {
                if (isHostInDomain(origin, item)) {
                    allow = true;
                    break;
                }
            }
        }

        if (allow) {
            String type = null;
            boolean needMic = false;
            // The first capture resource found decides the permission: video maps to CAMERA, and
            // audio maps to RECORD_AUDIO and sets needMic. For example, resources [AUDIO, VIDEO]
            // ask only for the microphone, and when neither kind is present the request is denied.
            for (String item : request.getResources()) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equalsIgnoreCase(item)) {
                    type = Manifest.permission.CAMERA;
                    break;
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equalsIgnoreCase(item)) {
                    type = Manifest.permission.RECORD_AUDIO;
                    needMic = true;
                    break;
                }
            }

            if (!TextUtils.isEmpty(type)) {
                WebViewState webViewContext = this.webViewContext;
                // This path does not call isHostUsable; a missing or finishing activity causes the
                // request to be denied.
                Activity activity = ((WacWebViewFragment) webViewContext.host.getHost()).getHostActivity();
                if (activity == null || activity.isFinishing()) {
                    request.deny();
                    return;
                }

                final RxPermissions lockConfig = new RxPermissions(activity);
                // If the Android permission is already granted, a PermissionGrantTask is posted to
                // the UI thread and no dialog is shown.
                if (lockConfig.isGranted(type)) {
                    AppUtils.runOnUiThread(new PermissionGrantTask(request, 2));
                    return;
                }

                final String actualType = type;
                WebViewDialog dialog = new WebViewDialog(activity);
                // Title and message depend on needMic: the microphone message comes from a string
                // resource, while the camera message is inline.
                dialog.title = needMic ? "申请访问麦克风/录音权限" : "申请访问相机/摄像头权限";
                dialog.message = needMic ? ((WacWebViewFragment) webViewContext.host.getHost()).getHostActivity().getString(R.string.webv_audio_permission_request) : "申请目的：在以下场景拍照或录制视频：\n（1）联系客服反馈问题时选择拍照并上传照片；（2）更换头像时选择拍照；（3）使用第三方基金服务开户或更换银行卡过程中选择拍照并上传照片；（4）使用第三银行服务开户或换卡时进行进行人身核验，用于识别是本人操作。\n\n收集方式：用户主动打开相机拍摄\n\n收集范围：用户主动拍摄并提交的照片或视频";

                // Confirming gives PermissionGrantListener the RxPermissions instance, the Android
                // permission and the request; cancelling gives AlertClickListener the request.
                dialog.setPositiveButton(R.string.webv_txtSure, new PermissionGrantListener(this, lockConfig, actualType, request));

                AlertClickListener cancelListener = new AlertClickListener(request, 2);
                dialog.backText = dialog.context.getText(R.string.webv_txtCancel);
                dialog.backListener = cancelListener;

                dialog.show();
            } else {
                request.deny();
            }
        } else {
            request.deny();
        }
    }

    /**
     * Matches on label boundaries, ignoring case. A domain starting with "." matches hosts ending
     * with it and the bare name, so ".example.com" matches "a.example.com" and "example.com".
     * "example.com" matches itself and "a.example.com" but not "badexample.com", and an empty
     * entry matches nothing.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d) || h.equals(d.substring(1));
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProcess) {
        super.onProgressChanged(view, newProcess);

        if (!isHostUsable()) {
            return;
        }

        AppUtils.runStartHandlers(webViewContext, newProcess);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        if (!isHostUsable()) {
            return;
        }

        ServiceHolder2 serviceHolder2 = ServiceHolder2.getInstance();
        WebViewState webViewContext = this.webViewContext;
        String currentUrl = webViewContext.host.getCurrentUrl();
        // The title is not applied here; it is wrapped in a ReceivedTitleCallback and passed to
        // ServiceHolder2.loadAsync with the current URL.
        serviceHolder2.loadAsync(currentUrl, webViewContext, new ReceivedTitleCallback(title, 0));
    }

    @TargetApi(21)
    @HiddenApi
    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (!isHostUsable()) {
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(null);
                this.filePathCallback = null;
            }

            // With no usable host, the new callback is answered with null and true is returned.
            filePathCallback.onReceiveValue(null);
            return true;
        }

        // Any earlier callback still waiting is answered with null before the new one is stored,
        // so the page that made the earlier request is not left waiting.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }

        this.filePathCallback = filePathCallback;

        try {
            // Unlike the openFileChooser overloads, the dispatcher receives this client rather
            // than the callback, which stays in the field.
            CallbackDispatcher3 callback = new CallbackDispatcher3(this, 3);
            AppUtils.runScriptOnCurrentUrl(webViewContext, callback);
        } catch (Throwable e) {
            // When starting fails, the stored callback is dropped and false is returned, which
            // tells WebView that this client will not invoke it.
            this.filePathCallback = null;
            return false;
        }

        return true;
    }

    /**
     * These overloads are not overrides of the public API; they match the hidden pre-Lollipop
     * signatures and differ only in the mode passed to CallbackDispatcher3 (2, 0 or 1).
     */
    @HiddenApi
    public void openFileChooser(final ValueCallback<Uri> filePathCallback) {
        if (!isHostUsable()) {
            filePathCallback.onReceiveValue(null);
            return;
        }

        CallbackDispatcher3 callback = new CallbackDispatcher3(filePathCallback, 2);
        AppUtils.runScriptOnCurrentUrl(webViewContext, callback);
    }


    @HiddenApi
    public void openFileChooser(final ValueCallback<Uri> filePathCallback, String acceptType) {
        if (!isHostUsable()) {
            filePathCallback.onReceiveValue(null);
            return;
        }

        CallbackDispatcher3 callback = new CallbackDispatcher3(filePathCallback, 0);
        AppUtils.runScriptOnCurrentUrl(webViewContext, callback);
    }

    @HiddenApi
    public void openFileChooser(final ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        if (!isHostUsable()) {
            filePathCallback.onReceiveValue(null);
            return;
        }

        CallbackDispatcher3 callback = new CallbackDispatcher3(filePathCallback, 1);
        AppUtils.runScriptOnCurrentUrl(webViewContext, callback);
    }

    /**
     * Raw-typed slot for the pending onShowFileChooser callback. It is set there and cleared when
     * replaced, when the host is unusable, or when starting the chooser fails.
     */
    public ValueCallback filePathCallback;
}
