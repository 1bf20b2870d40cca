package com.lanrovan.android;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android to their module sdk-wcb-investment.
 * The module's class in this package is its route service, SDKInvestmentNeutronService.
 */
@Keep
public class MelleBex_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {
    public MelleBex_ComLanrovanAndroid_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
        registerWaxDim("com.lanrovan.android.SDKInvestmentNeutronService", waxInfo);
    }
}
