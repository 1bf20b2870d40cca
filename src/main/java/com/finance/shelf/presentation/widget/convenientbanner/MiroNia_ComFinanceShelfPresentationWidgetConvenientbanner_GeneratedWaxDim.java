package com.finance.shelf.presentation.widget.convenientbanner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.presentation.widget.convenientbanner to their module sdk-finance-shelf.
 */
@Keep
public class MiroNia_ComFinanceShelfPresentationWidgetConvenientbanner_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfPresentationWidgetConvenientbanner_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
        registerWaxDim("com.finance.shelf.presentation.widget.convenientbanner.BannerImageHolder", waxInfo);
    }
}
