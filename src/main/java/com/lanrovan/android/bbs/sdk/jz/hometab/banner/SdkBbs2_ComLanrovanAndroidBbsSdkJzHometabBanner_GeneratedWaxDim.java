package com.lanrovan.android.bbs.sdk.jz.hometab.banner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk.jz.hometab.banner to their module sdk-bbs2.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabBanner_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabBanner_GeneratedWaxDim() {
        super.init(0);
    }
}
