package com.finance.asset.data;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.data to their module sdk-finance-asset.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetData_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetData_GeneratedWaxDim() {
        super.init(0);
    }
}
