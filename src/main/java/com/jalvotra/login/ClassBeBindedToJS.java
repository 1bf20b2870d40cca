/*
 * Exposes methods that page script in a WebView can call through @JavascriptInterface, and turns a
 * reported user-info string into an activity result. saveInformation passes the trimmed text to
 * saveUserinfo. authorizedResult then sets RESULT_OK or RESULT_CANCELED with the activity's own
 * intent, toasts on failure and finally notifies the JSCallback given to the constructor.
 */
package com.jalvotra.login;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quarevan.financial.R;

public class ClassBeBindedToJS {
    public interface JSCallback{
        void onFinish(String msg, boolean isSuccess);
    }
    
    private Activity mActivity;
    private JSCallback mCallback;
    
    private final static String FLAG_TOKEN = "t";
    private final static String FLAG_REFRESH_TOKEN = "r";
    public final static String FLAG_USER_ACCOUNT = "a";
    public final static String FLAG_USER_PASSWORD = "P";
    public static final String FLAG_BAIDU_INFO = "bd_info";
    
    /**
     * 
     * @param context activity whose result is set
     * @param callback notified when authorization finishes
     */
    public ClassBeBindedToJS(Activity context, JSCallback callback) {
        mActivity = context;
        mCallback = callback;
    }
    
    /**
     * js webview返回结果
     * @param userinfo
     */
    @JavascriptInterface
    public void saveInformation(String userinfo) {
        // Null or blank input returns at once, so no result is set and the callback is not called.
        // The callback receives the untrimmed text.
        if(null != userinfo && userinfo.trim().length() > 0) {
            boolean success = saveUserinfo(userinfo.trim());
            authorizedResult(userinfo, success);
        }
    }
    
    @JavascriptInterface
    public void showSource(String n) {  
        Log.i("HTML", n);
        Frame.getInstance().toastPrompt(n);
    }  
    
    @JavascriptInterface
    public boolean saveUserinfo(String info) {
        // Only null gives false, and saveInformation never passes null.
        if(null == info) {
            return false;
        }

        return true;
    }
    
    @JavascriptInterface
    private void authorizedResult(final String msg, boolean isSuccess) {
        if(isSuccess) {
            mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
        } else {
            mActivity.setResult(Activity.RESULT_CANCELED, mActivity.getIntent());
            // The failure message depends on whether a valid user is already signed in.
            if(GlobalInfo.getInstance().isValidUser()) {
                Frame.getInstance().toastPrompt(mActivity.getString(R.string.userUnmatched));
            } else {
                Frame.getInstance().toastPrompt(mActivity.getString(R.string.txtAppAuthorizeError));
            }
        }
        
        mCallback.onFinish(msg, isSuccess);
    }

}
