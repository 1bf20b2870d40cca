package com.lanrovan.android.messagecentersdk.vo;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.vo to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkVo_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkVo_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.vo.ActionLog", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.vo.DateTime", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.vo.LruImageCache", waxInfo);
    }
}
