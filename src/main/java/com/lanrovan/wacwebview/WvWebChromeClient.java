/*
 * Sends JavaScript alert, confirm and prompt calls, geolocation prompts, page titles and window
 * closes from a WebView to the hosting Activity, showing each prompt in a CustomPopupDialog. The
 * Activity is held weakly. Each handler that touches it first checks isActivityAlive. When the
 * Activity is gone or finishing, the handler cancels the JsResult or denies the geolocation
 * callback. Prompts whose message is a JSON object with a method field go to WebJsChromeClient
 * instead of a dialog. The remaining overrides only call the superclass.
 */
package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanrovan.wacwebview.jsbridge.client.WebJsChromeClient;
import com.lanrovan.wacwebview.widget.CustomPopupDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WvWebChromeClient extends WebJsChromeClient {

    /**
     * Held weakly so this client does not keep the Activity from being garbage collected; get()
     * may return null at any time.
     */
    private WeakReference<Activity> activityRef;

    public WvWebChromeClient(Activity mActivity, String stubClassName, Class stubBridge) {
        super(mActivity, stubClassName, stubBridge);
        activityRef = new WeakReference<>(mActivity);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // 窗口关闭时一并结束所在的 Activity
        if (isActivityAlive()) {
            activityRef.get().finish();
        }
    }

    private boolean isActivityAlive() {
        boolean isActivityAlive = false;
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // A collected Activity and one already finishing both count as not alive.
            if (activity != null && !activity.isFinishing()) {
                isActivityAlive = true;
            }
        }
        return isActivityAlive;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (!isActivityAlive()) {
            result.cancel();
        } else {
            CustomPopupDialog dialog = new CustomPopupDialog(activityRef.get());
            dialog.setTitle(R.string.wv_txtAlertTitleInfo);
            dialog.setMessage(message);
            dialog.setPositiveButton(R.string.wv_txtSure, null);
            dialog.show();
            // The alert is confirmed right away rather than on the button press, so the page
            // script resumes while the dialog is still showing.
            result.confirm();
        }
        // Returning true tells WebView the call is handled here, so it shows no dialog of its own.
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (!isActivityAlive()) {
            result.cancel();
        } else {
            CustomPopupDialog dialog = new CustomPopupDialog(activityRef.get());
            dialog.setTitle(R.string.wv_txtAlertTitleInfo);
            dialog.setMessage(message);
            // Both buttons settle the same JsResult: OK calls confirm(), so window.confirm returns
            // true, and Cancel calls cancel(), so it returns false.
            dialog.setPositiveButton(R.string.wv_txtSure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            dialog.setNegativeButton(R.string.wv_txtCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            dialog.show();
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        try {
            // A message that parses as a JSON object with a method field goes to the superclass;
            // anything else throws JSONException and falls through to an ordinary prompt dialog.
            new JSONObject(message).getString("method");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        } catch (JSONException ignore) {
        }
        if (!isActivityAlive()) {
            result.cancel();
        } else {
            Activity activity = activityRef.get();
            CustomPopupDialog dialog = new CustomPopupDialog(activity);
            dialog.setTitle(R.string.wv_txtAlertTitleInfo);
            dialog.setMessage(message);
            // The single-line field starts with the page's default value, and its text when OK is
            // pressed becomes the return value of window.prompt.
            final EditText text = new EditText(activity);
            text.setSingleLine();
            text.setText(defaultValue);
            dialog.setContentView(text);
            dialog.setPositiveButton(R.string.wv_txtSure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm(text.getText().toString());
                }
            });
            dialog.setNegativeButton(R.string.wv_txtCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            dialog.show();
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (isActivityAlive()) {
            // Mirrors the page title onto the Activity title.
            activityRef.get().setTitle(title);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (!isActivityAlive()) {
            // With no live Activity, the location request is denied, and the final false means the
            // answer is not remembered for this origin.
            callback.invoke(origin, false, false);
        } else {
            CustomPopupDialog dialog = new CustomPopupDialog(activityRef.get());
            dialog.setTitle(R.string.wv_txtAlertTitleInfo);
            dialog.setMessage(origin + " requests access to your location");
            dialog.setPositiveButton(R.string.wv_txtSure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Grants access for this request only, because retain is false, so the origin
                    // is asked again next time.
                    callback.invoke(origin, true, false);
                }
            });
            dialog.setNegativeButton(R.string.wv_txtCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                }
            });
            dialog.show();
        }
        // Called after the dialog is set up, whether or not the Activity is alive.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

}
