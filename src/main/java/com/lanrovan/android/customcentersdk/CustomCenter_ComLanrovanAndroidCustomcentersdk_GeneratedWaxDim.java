package com.lanrovan.android.customcentersdk;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.customcentersdk to their module custom-center.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class CustomCenter_ComLanrovanAndroidCustomcentersdk_GeneratedWaxDim extends WaxDim {
    public CustomCenter_ComLanrovanAndroidCustomcentersdk_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("custom-center", null);
        registerWaxDim("com.lanrovan.android.customcentersdk.CustomCenterService", waxInfo);
    }
}
