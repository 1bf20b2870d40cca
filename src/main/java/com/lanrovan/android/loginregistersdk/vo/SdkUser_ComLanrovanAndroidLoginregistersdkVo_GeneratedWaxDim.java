package com.lanrovan.android.loginregistersdk.vo;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.loginregistersdk.vo to their module sdk-user.
 * The module's version is not known in this build, so it stays null.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkUser_ComLanrovanAndroidLoginregistersdkVo_GeneratedWaxDim extends WaxDim {
    public SdkUser_ComLanrovanAndroidLoginregistersdkVo_GeneratedWaxDim() {
        super.init(0);
    }
}
