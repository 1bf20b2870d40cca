/*
 * Registers the router package's PathInfo and Router under the "sdk-finance-asset" WaxInfo,
 * calling init with two first. Both names are string literals.
 */
package com.finance.asset.utils.router;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetUtilsRouter_GeneratedWaxDim extends WaxDim {

    private static final int totalCount = 2;

    public SdkFinanceAsset_ComFinanceAssetUtilsRouter_GeneratedWaxDim() {
        super.init(totalCount);
        WaxInfo info = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.utils.router.PathInfo", info);
        registerWaxDim("com.finance.asset.utils.router.Router", info);
    }
}
