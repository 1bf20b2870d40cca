/*
 * Handles the result of a runtime permission request made for a WebView file chooser. `kind` picks
 * the variant: 0 is camera capture, and 1 and any other value are storage picking with different
 * pick handlers. Granted opens the picker. A rationale result only answers the callback as denied.
 * Otherwise an alert asks the user to enable the permission in settings before the callback is
 * answered as denied. `request` must be a FileChooserRequest and `result` a PermissionResult, or
 * the casts throw.
 */
package unnamed;

import android.app.Application;
import android.webkit.ValueCallback;
import rx.functions.Action1;

public final class PermissionResultCallback implements Action1 {
    public final int kind;
    public final Cancellable request;
    public final WebViewState state;
    public final ValueCallback callback;
    public final Application application;

    public PermissionResultCallback(Cancellable request, WebViewState state, ValueCallback callback, Application application, int kind) {
        this.kind = kind;
        this.request = request;
        this.state = state;
        this.callback = callback;
        this.application = application;
    }

    @Override
    public final void call(Object result) {
        // In each case the ValueCallback is handed on in all three outcomes, either to the picker
        // or to showPermissionDenied.
        switch (this.kind) {
            case 0:
                FileChooserRequest fileChooserRequest = (FileChooserRequest) this.request;
                WebViewState webViewState = this.state;
                ValueCallback valueCallback = this.callback;
                Application application = this.application;
                PermissionResult permissionResult = (PermissionResult) result;
                DialogActions dialogActions = fileChooserRequest.chooser;
                if (permissionResult.granted) {
                    // Camera variant: MediaCaptureHandler and a kind-4 error toast.
                    DialogActions.pickFromGallery(webViewState, valueCallback, new MediaCaptureHandler(0), new CameraErrorToast(application, 4));
                    return;
                } else if (permissionResult.showRationale) {
                    DialogActions.showPermissionDenied(valueCallback);
                    return;
                } else {
                    // The alert text says camera permission is disabled; the chooser's dialog
                    // actions are used only in this branch.
                    DialogActions.showAlert(dialogActions, webViewState, "您已经禁用了相机权限，请去设置里打开", new MultiActionHandler(webViewState, 11));
                    DialogActions.showPermissionDenied(valueCallback);
                    return;
                }
            case 1:
                FileChooserRequest fileChooserRequest2 = (FileChooserRequest) this.request;
                WebViewState webViewState2 = this.state;
                ValueCallback valueCallback2 = this.callback;
                Application application2 = this.application;
                PermissionResult permissionResult2 = (PermissionResult) result;
                DialogActions dialogActions2 = fileChooserRequest2.chooser;
                if (permissionResult2.granted) {
                    // Storage variant with MediaPickHandler(1) and a kind-5 toast.
                    DialogActions.pickFromGallery(webViewState2, valueCallback2, new MediaPickHandler(1), new CameraErrorToast(application2, 5));
                    return;
                } else if (permissionResult2.showRationale) {
                    DialogActions.showPermissionDenied(valueCallback2);
                    return;
                } else {
                    DialogActions.showAlert(dialogActions2, webViewState2, "您已经禁用了存储权限，请去设置里打开", new ComponentHolder(webViewState2, 15));
                    DialogActions.showPermissionDenied(valueCallback2);
                    return;
                }
            default:
                FileChooserRequest fileChooserRequest3 = (FileChooserRequest) this.request;
                WebViewState webViewState3 = this.state;
                ValueCallback valueCallback3 = this.callback;
                Application application3 = this.application;
                PermissionResult permissionResult3 = (PermissionResult) result;
                DialogActions dialogActions3 = fileChooserRequest3.chooser;
                if (permissionResult3.granted) {
                    // The default storage variant differs from case 1 only in MediaPickHandler(0),
                    // the kind-6 toast and the alert's click handler.
                    DialogActions.pickFromGallery(webViewState3, valueCallback3, new MediaPickHandler(0), new CameraErrorToast(application3, 6));
                    return;
                } else if (permissionResult3.showRationale) {
                    DialogActions.showPermissionDenied(valueCallback3);
                    return;
                } else {
                    DialogActions.showAlert(dialogActions3, webViewState3, "您已经禁用了存储权限，请去设置里打开", new ContextInitializer(webViewState3, 11));
                    DialogActions.showPermissionDenied(valueCallback3);
                    return;
                }
        }
    }
}
