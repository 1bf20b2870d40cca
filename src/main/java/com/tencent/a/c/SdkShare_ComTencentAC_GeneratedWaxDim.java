package com.tencent.a.c;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentAC_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentAC_GeneratedWaxDim() {
        // Three, one for each registration below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
    }
}
