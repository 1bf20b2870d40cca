package com.lanrovan.android.bbs.sdk.jz.hometab;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk.jz.hometab to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometab_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometab_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabRepositoryImpl", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabViewImpl", waxInfo);
    }
}
