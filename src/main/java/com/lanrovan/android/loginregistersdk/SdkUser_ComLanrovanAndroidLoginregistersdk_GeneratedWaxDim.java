package com.lanrovan.android.loginregistersdk;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.loginregistersdk to their module sdk-user.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkUser_ComLanrovanAndroidLoginregistersdk_GeneratedWaxDim extends WaxDim {
    public SdkUser_ComLanrovanAndroidLoginregistersdk_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-user", null);
        registerWaxDim("com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService", waxInfo);
    }
}
