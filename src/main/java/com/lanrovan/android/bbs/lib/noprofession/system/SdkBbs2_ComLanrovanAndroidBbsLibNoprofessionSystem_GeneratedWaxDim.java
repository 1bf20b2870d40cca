package com.lanrovan.android.bbs.lib.noprofession.system;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.lib.noprofession.system to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibNoprofessionSystem_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibNoprofessionSystem_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.noprofession.system.BBSReflectionUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.noprofession.system.BbsUiUtils", waxInfo);
    }
}
