package com.lanrovan.android;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android to their module sdk-wcb-home.
 * The module's class in this package is its route service, SDKWcbHomeNeutronService.
 */
@Keep
public class SdkWcbHome_ComLanrovanAndroid_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComLanrovanAndroid_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim("com.lanrovan.android.SDKWcbHomeNeutronService", waxInfo);
    }
}
