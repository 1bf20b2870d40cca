package com.lanrovan.android.bbs.lib.profession;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.lib.profession to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfession_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfession_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils", waxInfo);
    }
}
