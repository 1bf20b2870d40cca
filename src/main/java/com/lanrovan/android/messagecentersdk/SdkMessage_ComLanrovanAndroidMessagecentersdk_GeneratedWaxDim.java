package com.lanrovan.android.messagecentersdk;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdk_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdk_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.McManager", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.MessageAdapter", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.MessageCenterActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.MessageCenterNeutronService", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.MessageCenterSDK", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.MessageFragment", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.MessageItemConfig", waxInfo);
    }
}
