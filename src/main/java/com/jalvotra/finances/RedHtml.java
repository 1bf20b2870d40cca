/*
 * Fund web fragment for the incentive verify page; it closes itself when the page navigates to a
 * back or close link.
 */
package com.jalvotra.finances;

import android.webkit.WebView;

import com.quavovia.Frame;
import com.quavovia.data.UserActionLog;

public class RedHtml extends FundFragment {
	@Override
	protected void initUI() {
		super.initUI();
		UserActionLog.getInstance().onSave(54);
	}

	@Override
	protected boolean overrideUrl(WebView view, String url) {
		// The back link is matched as written, all lower case and all upper case. Every other URL
		// loads in the same WebView, and true is returned either way.
		if(url.contains("LanrovanMSuperMarket://back") ||
				url.contains("LanrovanMSuperMarket://back".toLowerCase())
				|| url.contains("LanrovanMSuperMarket://back".toUpperCase())
				|| url.contains("lanrovan://close")) {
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
