package com.lanrovan.android.bbs.sdk.tipstab;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk.tipstab to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstab_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstab_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabPresentImpl", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabRepositoryImpl", waxInfo);
    }
}
