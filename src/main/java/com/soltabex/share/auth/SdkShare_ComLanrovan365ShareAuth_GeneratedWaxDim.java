package com.soltabex.share.auth;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share.auth to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComLanrovan365ShareAuth_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365ShareAuth_GeneratedWaxDim() {
        super.init(0);
    }
}
