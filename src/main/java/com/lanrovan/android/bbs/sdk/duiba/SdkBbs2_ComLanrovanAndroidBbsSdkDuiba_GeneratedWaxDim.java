package com.lanrovan.android.bbs.sdk.duiba;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk.duiba to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkDuiba_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkDuiba_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.sdk.duiba.CreditActivity", waxInfo);
    }
}
