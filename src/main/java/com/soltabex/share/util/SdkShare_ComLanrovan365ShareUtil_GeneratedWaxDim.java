package com.soltabex.share.util;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share.util to their module sdk-share.
 */
@Keep
public class SdkShare_ComLanrovan365ShareUtil_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365ShareUtil_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-share", "1.1.10");
        registerWaxDim("com.soltabex.share.util.Constant", waxInfo);
    }
}
