/*
 * Bridge object handed to a WebView's JavaScript. The page calls saveInformation with a string; a
 * non-blank one is checked by saveUserinfo and passed on with that outcome to authorizedResult.
 * authorizedResult sets the hosting Activity's result to OK or CANCELED, toasts an error on
 * failure, and then reports the string and outcome through JSCallback.
 */
package com.jalvotra.financessdk.login;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalvotra.financessdk.R;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;

public class ClassBeBindedToJS {
    public final static String FLAG_USER_ACCOUNT = "a";
    public final static String FLAG_USER_PASSWORD = "P";
    private final static String FLAG_TOKEN = "t";
    private final static String FLAG_REFRESH_TOKEN = "r";
    public final static String FLAG_BAIDU_INFO = "bd_info";

    private Activity mActivity;
    private JSCallback mCallback;

    public interface JSCallback {
        void onFinish(String url, boolean success);
    }

    public ClassBeBindedToJS(Activity activity, JSCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    @JavascriptInterface
    public void saveInformation(String data) {
        // Null, empty or whitespace-only input is ignored silently: no Activity result is set and
        // the callback never fires.
        if (data != null && data.trim().length() > 0) {
            authorizedResult(data, saveUserinfo(data.trim()));
        }
    }

    @JavascriptInterface
    public void showSource(String html) {
        Log.i("HTML", html);
        Frame.getInstance().toastPrompt(html);
    }

    @JavascriptInterface
    public boolean saveUserinfo(String data) {
        if (data != null) {
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    private void authorizedResult(String url, boolean result) {
        if (result) {
            // The Activity's own current Intent is returned as result data, so the caller gets
            // back the extras it started with.
            mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
        } else {
            mActivity.setResult(Activity.RESULT_CANCELED, mActivity.getIntent());
            // On failure the toast depends on whether GlobalInfo already holds a valid user.
            if (GlobalInfo.getInstance().isValidUser()) {
                Frame.getInstance().toastPrompt(mActivity.getString(R.string.userUnmatched));
            } else {
                Frame.getInstance().toastPrompt(mActivity.getString(R.string.txtAppAuthorizeError));
            }
        }
        mCallback.onFinish(url, result);
    }
}
