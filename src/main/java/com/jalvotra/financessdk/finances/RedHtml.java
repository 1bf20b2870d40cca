/*
 * Web fragment for the verify page built from Frame.COMMON_URL; it logs action 5054 on setup and
 * handles every link itself.
 */
package com.jalvotra.financessdk.finances;

import android.webkit.WebView;

import com.quavovia.Frame;
import com.quavovia.data.UserActionLog;

public class RedHtml extends FundFragment {

    @Override
    protected void initUI() {
        super.initUI();

        UserActionLog.getInstance().onSave(5054);
    }

    @Override
    protected boolean overrideUrl(WebView view, String url) {
        // The back link in its given, lower or upper case, or the close link, removes the
        // fragment; any other link loads in place, and true is always returned.
        if (url.contains("LanrovanMSuperMarket://back") || url.contains("LanrovanMSuperMarket://back".toLowerCase())
                || url.contains("LanrovanMSuperMarket://back".toUpperCase()) || url.contains("lanrovan://close")) {
            remove();
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    protected String prepareUrl() {
        return Frame.COMMON_URL + "/incentive/verify.htm?" + generateParam();
    }
}
