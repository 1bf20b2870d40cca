package com.lanrovan.android.loginregistersdk.widget;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.loginregistersdk.widget to their module sdk-user.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class SdkUser_ComLanrovanAndroidLoginregistersdkWidget_GeneratedWaxDim extends WaxDim {
    public SdkUser_ComLanrovanAndroidLoginregistersdkWidget_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-user", null);
        registerWaxDim("com.lanrovan.android.loginregistersdk.widget.CropGallery", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.widget.InputMethodAdjustRelativeLayout", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.widget.LrWebViewFragment", waxInfo);
        registerWaxDim("com.lanrovan.android.loginregistersdk.widget.UCenterDialog", waxInfo);
    }
}
