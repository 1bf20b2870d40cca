/*
 * Registers RewardPresenter's class name with the WaxDim base under a WaxInfo built from two
 * strings, after calling init(1), when constructed.
 */
package com.lanrovan.android.bbs.nano.reward.presenter;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoRewardPresenter_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoRewardPresenter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxinfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim(RewardPresenter.class.getName(), waxinfo);
    }
}
