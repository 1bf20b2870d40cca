package com.lanrovan.android.loginregistersdk.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.loginregistersdk.model to their module sdk-user.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkUser_ComLanrovanAndroidLoginregistersdkModel_GeneratedWaxDim extends WaxDim {
    public SdkUser_ComLanrovanAndroidLoginregistersdkModel_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-user", null);
        registerWaxDim("com.lanrovan.android.loginregistersdk.model.LrAccountResp", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.model.LrAgreementInfoResp", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.model.LrAgreementsResp", waxInfo);
    }
}
