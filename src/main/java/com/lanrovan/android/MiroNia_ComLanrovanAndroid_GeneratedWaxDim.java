package com.lanrovan.android;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android to their module sdk-finance-shelf.
 * The module's class in this package is its route service, FinanceShelfNeutronService.
 */
@Keep
public class MiroNia_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComLanrovanAndroid_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
        registerWaxDim("com.lanrovan.android.FinanceShelfNeutronService", waxInfo);
    }
}
