package com.lanrovan.android.messagecentersdk.remote;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.remote to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkRemote_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkRemote_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.remote.MessageRemote", waxInfo);
    }
}
