package com.lanrovan.android.messagecentersdk.loader;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.loader to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkLoader_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkLoader_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.loader.MCBannerListLoader", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader", waxInfo);
    }
}
