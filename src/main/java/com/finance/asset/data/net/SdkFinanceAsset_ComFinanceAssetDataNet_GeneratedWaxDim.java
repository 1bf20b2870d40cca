package com.finance.asset.data.net;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.data.net to their module sdk-finance-asset.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetDataNet_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDataNet_GeneratedWaxDim() {
        super.init(0);
    }
}
