/*
 * Registers the class names of RewardSumbitView and RewardView with the WaxDim base under one
 * shared WaxInfo, after calling init(2), when constructed.
 */
package com.lanrovan.android.bbs.nano.reward.views;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoRewardViews_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoRewardViews_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxinfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim(RewardSumbitView.class.getName(), waxinfo);
        registerWaxDim(RewardView.class.getName(), waxinfo);
    }
}
