package com.lanrovan.android;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android to their module sdk-finance-asset.
 * The module's class in this package is its route service, FinanceAssetNeutronService.
 */
@Keep
public class SdkFinanceAsset_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComLanrovanAndroid_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.lanrovan.android.FinanceAssetNeutronService", waxInfo);
    }
}
