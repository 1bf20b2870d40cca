package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.lib.profession.pigeon.vo to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionPigeonVo_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionPigeonVo_GeneratedWaxDim() {
        super.init(14);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSAppEnvParamsForRN", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForAtUser", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForClosePage", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForLaunchNativePage", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForRNHost", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsLaunchWebView", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsPointEvent", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsUserData", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultDefault", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultForAvatar", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultForSex", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultSDKMode", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultUserData", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSUserInfoForRN", waxInfo);
    }
}
