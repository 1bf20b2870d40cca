package com.lanrovan.android.messagecentersdk.mapper;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.messagecentersdk.mapper to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdkMapper_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdkMapper_GeneratedWaxDim() {
        super.init(0);
    }
}
