package com.lanrovan.android.loginregistersdk.network;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.loginregistersdk.network to their module sdk-user.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkUser_ComLanrovanAndroidLoginregistersdkNetwork_GeneratedWaxDim extends WaxDim {
    public SdkUser_ComLanrovanAndroidLoginregistersdkNetwork_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-user", null);
        registerWaxDim("com.lanrovan.android.loginregistersdk.network.LrHeadUrlResponse", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.network.LrListInfoResponse", waxInfo);
    }
}
