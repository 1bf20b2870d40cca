package com.lanrovan.android;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android to their module sdk-fund-wax.
 * The module's version is not known in this build, so it stays null.
 * The module's class in this package is its route service, FundWaxNeutronService.
 */
@Keep
public class GalneBex_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {
    public GalneBex_ComLanrovanAndroid_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-fund-wax", null);
        registerWaxDim("com.lanrovan.android.FundWaxNeutronService", waxInfo);
    }
}
