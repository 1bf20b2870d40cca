package com.tencent.a.a;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentAA_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentAA_GeneratedWaxDim() {
        // Eleven, one for each registration below, all sharing the same sdk-share WaxInfo.
        super.init(11);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim(a_2.class.getName(), waxInfo);
        registerWaxDim(i.class.getName(), waxInfo);
        registerWaxDim(j.class.getName(), waxInfo);
        registerWaxDim(k.class.getName(), waxInfo);
        registerWaxDim(h.class.getName(), waxInfo);
        registerWaxDim(f.class.getName(), waxInfo);
        registerWaxDim(e.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(g.class.getName(), waxInfo);
        registerWaxDim(d.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
    }
}
