/*
 * Calls init with a count of 4, then registers the class names of this package's four widgets, all
 * with a single WaxInfo built from a module name and a version string.
 */
package com.finance.home.presentation.view.widget;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewWidget_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentationViewWidget_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
        registerWaxDim(NoticeView.class.getName(),waxInfo);
        registerWaxDim(PullToRefreshHeader.class.getName(),waxInfo);
        registerWaxDim(SquareImageView.class.getName(),waxInfo);
        registerWaxDim(SquareLinearLayout.class.getName(),waxInfo);
    }
}
