package com.finance.asset.domain.mapper;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.asset.domain.mapper to their module sdk-finance-asset.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetDomainMapper_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDomainMapper_GeneratedWaxDim() {
        super.init(0);
    }
}
