package com.finance.asset;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset to their module sdk-finance-asset.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAsset_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAsset_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.FinanceAssetLauncher", waxInfo);
    }
}
