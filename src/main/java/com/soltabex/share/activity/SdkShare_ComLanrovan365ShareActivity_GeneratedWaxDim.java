package com.soltabex.share.activity;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share.activity to their module sdk-share.
 */
@Keep
public class SdkShare_ComLanrovan365ShareActivity_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365ShareActivity_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-share", "1.1.10");
        registerWaxDim("com.soltabex.share.activity.ChooseShareActivity", waxInfo);
        registerWaxDim("com.soltabex.share.activity.WBAuthActivity", waxInfo);
        registerWaxDim("com.soltabex.share.activity.WBShareActivity", waxInfo);
        registerWaxDim("com.soltabex.share.activity.WXBaseActivity", waxInfo);
    }
}
