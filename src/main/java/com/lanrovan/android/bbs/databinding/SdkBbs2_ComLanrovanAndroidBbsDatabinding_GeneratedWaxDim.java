package com.lanrovan.android.bbs.databinding;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.databinding to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsDatabinding_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsDatabinding_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.databinding.BbsAnswerRewardViewBinding", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.databinding.BbsRewardSumbitViewBinding", waxInfo);
    }
}
