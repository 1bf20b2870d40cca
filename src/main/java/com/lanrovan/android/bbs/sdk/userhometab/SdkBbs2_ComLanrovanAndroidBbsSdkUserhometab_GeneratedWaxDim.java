/*
 * Constructing this WaxDim registers the user-home-tab fragment's class name with an sdk-bbs2
 * WaxInfo.
 */
package com.lanrovan.android.bbs.sdk.userhometab;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkUserhometab_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsSdkUserhometab_GeneratedWaxDim() {
        super.init(1);

        WaxInfo currentWaxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        // The key is the fully qualified class name, so moving or renaming the fragment changes
        // it.
        registerWaxDim(BBSUserHomeTabFragment.class.getName(), currentWaxInfo);
    }

}
