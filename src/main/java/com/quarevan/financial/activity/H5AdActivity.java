package com.quarevan.financial.activity;

import android.webkit.WebView;

import com.jalvotra.financessdk.app.activity.AdDialogActivity;
import com.quarevan.financial.push.WcbUrlDispatchEvent;

public class H5AdActivity extends AdDialogActivity
{
    @Override
    protected boolean handleUrlLoading(WebView webView, String url)
    {
        WcbUrlDispatchEvent urlDispatchEvent = new WcbUrlDispatchEvent(this, url, false, 0);
        boolean result = false;
        try
        {
            // The app's own dispatcher is only asked when the base activity did not handle the url
            result = super.handleUrlLoading(webView, url) || urlDispatchEvent.dispatch();
        }
        catch (Exception e)
        {
            // An exception from either handler is only logged, and the url is then reported as not
            // handled.
            e.printStackTrace();
        }
        return result;
    }
}
