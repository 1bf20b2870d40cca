package com.lanrovan.android.messagecentersdk.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.utils to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkUtils_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkUtils_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.utils.McCacheUtils", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.utils.MessageGlobal", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.utils.MessageLink", waxInfo);
    }
}
