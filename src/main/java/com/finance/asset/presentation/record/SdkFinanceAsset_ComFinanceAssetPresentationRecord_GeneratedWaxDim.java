package com.finance.asset.presentation.record;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.presentation.record to their module sdk-finance-asset.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationRecord_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPresentationRecord_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.presentation.record.FinanceRecordFragment", waxInfo);
        registerWaxDim("com.finance.asset.presentation.record.SeparationRecordActivity", waxInfo);
    }
}
