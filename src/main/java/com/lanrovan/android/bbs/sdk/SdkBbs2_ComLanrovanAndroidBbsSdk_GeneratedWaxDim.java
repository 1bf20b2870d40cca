package com.lanrovan.android.bbs.sdk;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdk_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdk_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.sdk.BBSLaunchUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.BBSNeutronService", waxInfo);
    }
}
