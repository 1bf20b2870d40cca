package com.lanrovan.android.bbs.sdk.widget;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.sdk.widget to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWidget_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkWidget_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.widget.BBSProtocol", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.widget.PostAnimationView", waxInfo);
    }
}
