package com.lanrovan.android.messagecentersdk.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.model to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkModel_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkModel_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.model.DaoBannerInfo", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.model.DaoBannerResult", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.model.DaoMessage", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.model.MsgInfo", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.model.MsgListResult", waxInfo);
    }
}
