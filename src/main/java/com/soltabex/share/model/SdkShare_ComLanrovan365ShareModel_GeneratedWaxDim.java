package com.soltabex.share.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share.model to their module sdk-share.
 */
@Keep
public class SdkShare_ComLanrovan365ShareModel_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365ShareModel_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-share", "1.1.10");
        registerWaxDim("com.soltabex.share.model.NeutronShareResult", waxInfo);
    }
}
