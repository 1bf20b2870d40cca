package com.sdkfinanceasset;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.sdkfinanceasset to their module sdk-finance-asset.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceAsset_ComSdkfinanceasset_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComSdkfinanceasset_GeneratedWaxDim() {
        super.init(0);
    }
}
