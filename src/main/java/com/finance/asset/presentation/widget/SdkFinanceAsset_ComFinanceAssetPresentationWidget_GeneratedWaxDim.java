package com.finance.asset.presentation.widget;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.presentation.widget to their module sdk-finance-asset.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationWidget_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPresentationWidget_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.presentation.widget.AnnounceView", waxInfo);
        registerWaxDim("com.finance.asset.presentation.widget.AssetsPullToRefreshHeader", waxInfo);
        registerWaxDim("com.finance.asset.presentation.widget.NoScrollViewPager", waxInfo);
        registerWaxDim("com.finance.asset.presentation.widget.PullToRefreshHeader", waxInfo);
    }
}
