/*
 * Registers the three share classes under one shared WaxInfo item when this WaxDim subclass is
 * constructed; the value given to init equals the number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionShare_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionShare_GeneratedWaxDim() {
        super.init(3);

        WaxInfo itemInfo = new WaxInfo("sdk-bbs2", "10.0.2");

        registerWaxDim(BBSAuthType.class.getName(), itemInfo);
        registerWaxDim(BBSShareDialog.class.getName(), itemInfo);
        registerWaxDim(BBSShareJsonData.class.getName(), itemInfo);
    }
}
