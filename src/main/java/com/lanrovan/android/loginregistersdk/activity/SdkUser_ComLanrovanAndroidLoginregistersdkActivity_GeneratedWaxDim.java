package com.lanrovan.android.loginregistersdk.activity;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.loginregistersdk.activity to their module sdk-user.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkUser_ComLanrovanAndroidLoginregistersdkActivity_GeneratedWaxDim extends WaxDim {
    public SdkUser_ComLanrovanAndroidLoginregistersdkActivity_GeneratedWaxDim() {
        super.init(10);
        WaxInfo waxInfo = new WaxInfo("sdk-user", null);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrLoginActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrNickNameActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrRong360Activity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrThirdLoginWebActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrTranseMiddlewareActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity", waxInfo);
    }
}
