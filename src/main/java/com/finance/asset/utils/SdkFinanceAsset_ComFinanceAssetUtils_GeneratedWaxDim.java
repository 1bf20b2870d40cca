/*
 * Registers four classes of the asset utils package with WaxDim under the "sdk-finance-asset"
 * WaxInfo, after calling init with the count.
 */
package com.finance.asset.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetUtils_GeneratedWaxDim extends WaxDim {

    private static final int totalCount = 4;

    public SdkFinanceAsset_ComFinanceAssetUtils_GeneratedWaxDim() {
        super.init(totalCount);
        WaxInfo info = new WaxInfo("sdk-finance-asset", "3.5.21");
        // Three names are string literals, so the compiler does not check them against real
        // classes; only ViewUtils is named through a class reference.
        registerWaxDim("com.finance.asset.utils.ActivityUtils", info);
        registerWaxDim("com.finance.asset.utils.ProfileUser", info);
        registerWaxDim(ViewUtils.class.getName(), info);
        registerWaxDim("com.finance.asset.utils.LanrovanHelpler", info);
    }
}
