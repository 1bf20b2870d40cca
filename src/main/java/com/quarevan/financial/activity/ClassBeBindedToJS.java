/*
 * JavaScript bridge object for a WebView. saveInformation trims the text it is given and reports
 * it to an optional callback together with a result flag. showSource logs the page HTML and hands
 * it to the Frame singleton.
 */
package com.quarevan.financial.activity;

import android.webkit.JavascriptInterface;

import com.quarevan.financial.Frame;
import com.lanrovan.android.financelib.tools.SDKLog;

public class ClassBeBindedToJS{

    private JSCallback jsCallback;

    public void setJsCallback(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
    }
    /**
     * 供 JS 调用，回调授权结果
     */
    @JavascriptInterface
    public void saveInformation(String info){
        // Null, empty and whitespace-only input skip both the save and the callback; for example,
        // "  " trims to length 0.
        if(info != null && info.trim().length() > 0){
            boolean res = saveUserinfo(info.trim());
            // The callback receives the untrimmed text, while only the trimmed form was checked.
            authorizedResult(info,res);
        }
    }

    @JavascriptInterface
    public void showSource(String html) {
       SDKLog.log("HTML",html);
       Frame.getInstance().handleSource(html);
    }

    @JavascriptInterface
    private void authorizedResult(String info,boolean result){
        // The callback is optional; with none set, the result is silently dropped.
        if (jsCallback != null) {
            jsCallback.onAuthorizationResult(info,result);
        }
    }

    @JavascriptInterface
    public boolean saveUserinfo(String info){
            // Returns true for any non-null text; since saveInformation passes a trimmed non-null
            // string, the result on that path is always true.
            return info != null;
    }

    /**
     * 授权结果回调接口
     */
    public interface JSCallback{
        void onAuthorizationResult(String info,boolean result);
    }
}
