package com.lanrovan.android.messagecentersdk.widget;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.widget to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkWidget_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkWidget_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-message", null);
        registerWaxDim("com.lanrovan.android.messagecentersdk.widget.CirclePageIndicator", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.widget.MessageHeading", waxInfo);
        registerWaxDim("com.lanrovan.android.messagecentersdk.widget.Toolbar", waxInfo);
    }
}
