/*
 * Runs init with 1, then registers the EventCode class name under a WaxInfo built from the module
 * name and version string.
 */
package com.finance.asset.point;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPoint_GeneratedWaxDim extends WaxDim {

    public SdkFinanceAsset_ComFinanceAssetPoint_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo;

        waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.point.EventCode", waxInfo);
    }
}
