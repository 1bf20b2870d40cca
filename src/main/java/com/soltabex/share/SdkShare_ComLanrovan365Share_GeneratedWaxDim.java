package com.soltabex.share;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.soltabex.share to their module sdk-share.
 */
@Keep
public class SdkShare_ComLanrovan365Share_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComLanrovan365Share_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-share", "1.1.10");
        registerWaxDim("com.soltabex.share.BaseQQ", waxInfo);
        registerWaxDim("com.soltabex.share.BaseWeiXinShare", waxInfo);
        registerWaxDim("com.soltabex.share.MiniExtraData", waxInfo);
        registerWaxDim("com.soltabex.share.ShareJsonData", waxInfo);
        registerWaxDim("com.soltabex.share.ShareSdkNeutronService", waxInfo);
    }
}
