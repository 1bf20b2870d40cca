/*
 * Web fragment that loads the bundled my-assets.html page from the local web source directory
 * through a file URL.
 */
package com.jalvotra.finances;

import com.jalvotra.fund.BaseFundWebFragment;
import com.quavovia.util.Helper;

public class MyAssetsHtml extends BaseFundWebFragment {

	@Override
	protected String prepareUrl() {
		return "file:///" + Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR + "/my-assets.html";
	}
}
