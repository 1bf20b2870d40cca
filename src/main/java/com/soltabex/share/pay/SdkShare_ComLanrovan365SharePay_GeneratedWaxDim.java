package com.soltabex.share.pay;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share.pay to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComLanrovan365SharePay_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365SharePay_GeneratedWaxDim() {
        super.init(0);
    }
}
