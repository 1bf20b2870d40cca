package com.lanrovan.android;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android to their module sdk-finance-home.
 * The module's class in this package is its route service, SDKFinanceHomeNeutronService.
 */
@Keep
public class SdkFinanceHome_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComLanrovanAndroid_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim("com.lanrovan.android.SDKFinanceHomeNeutronService", waxInfo);
    }
}
