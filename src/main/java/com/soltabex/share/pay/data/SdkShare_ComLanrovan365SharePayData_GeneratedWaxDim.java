package com.soltabex.share.pay.data;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share.pay.data to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComLanrovan365SharePayData_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365SharePayData_GeneratedWaxDim() {
        super.init(0);
    }
}
