package com.finance.asset.presentation.adapter;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.presentation.adapter to their module sdk-finance-asset.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationAdapter_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPresentationAdapter_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.presentation.adapter.AdAdapterDelegate", waxInfo);
        registerWaxDim("com.finance.asset.presentation.adapter.AnnounceAdapterDelegate", waxInfo);
        registerWaxDim("com.finance.asset.presentation.adapter.AssetAdapterDelegate", waxInfo);
    }
}
