/*
 * Registers four class names in this package, written as string literals, against a shared WaxInfo
 * for "sdk-share" and "1.1.10"; init receives 4, the same as the registration count.
 */
package com.tencent.a.b;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentAB_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentAB_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim("com.tencent.a.b.b", waxInfo);
        registerWaxDim("com.tencent.a.b.a", waxInfo);
        registerWaxDim("com.tencent.a.b.c", waxInfo);
        registerWaxDim("com.tencent.a.b.d", waxInfo);
    }
}
