package com.lanrovan.android.bbs.sdk.config;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk.config to their module sdk-bbs2.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkConfig_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkConfig_GeneratedWaxDim() {
        super.init(0);
    }
}
