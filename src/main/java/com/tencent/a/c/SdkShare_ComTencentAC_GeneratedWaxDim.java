/*
 * Registers three string class names from this package against one WaxInfo built from "sdk-share"
 * and "1.1.10"; the 3 given to init equals that count.
 */
package com.tencent.a.c;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentAC_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentAC_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim("com.tencent.a.c.a", waxInfo);
        registerWaxDim("com.tencent.a.c.b", waxInfo);
        registerWaxDim("com.tencent.a.c.c", waxInfo);
    }
}
