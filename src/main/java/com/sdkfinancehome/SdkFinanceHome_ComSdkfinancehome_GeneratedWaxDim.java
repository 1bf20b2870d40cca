package com.sdkfinancehome;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.sdkfinancehome to their module sdk-finance-home.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceHome_ComSdkfinancehome_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComSdkfinancehome_GeneratedWaxDim() {
        super.init(0);
    }
}
