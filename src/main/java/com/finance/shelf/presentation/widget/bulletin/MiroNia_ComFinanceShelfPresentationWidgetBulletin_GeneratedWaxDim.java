/*
 * Registers the class names of AnnounceView and AnnounceViewManager with one shared WaxInfo
 * through the WaxDim base class. @Keep stops code shrinking from removing or renaming this class.
 */
package com.finance.shelf.presentation.widget.bulletin;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfPresentationWidgetBulletin_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfPresentationWidgetBulletin_GeneratedWaxDim () {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-finance-shelf", "4.4.35");
        registerWaxDim(AnnounceView.class.getName(), info);
        registerWaxDim(AnnounceViewManager.class.getName(), info);
    }
}
