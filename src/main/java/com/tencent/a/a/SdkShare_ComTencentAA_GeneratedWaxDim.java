/*
 * Registers eleven class names from this package, given as string literals, against one WaxInfo
 * built from "sdk-share" and "1.1.10"; the 11 passed to init equals that count. Since the names
 * are plain strings, the compiler does not confirm that the classes exist.
 */
package com.tencent.a.a;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentAA_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentAA_GeneratedWaxDim() {
        super.init(11);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim("com.tencent.a.a.a", waxInfo);
        registerWaxDim("com.tencent.a.a.i", waxInfo);
        registerWaxDim("com.tencent.a.a.j", waxInfo);
        registerWaxDim("com.tencent.a.a.k", waxInfo);
        registerWaxDim("com.tencent.a.a.h", waxInfo);
        registerWaxDim("com.tencent.a.a.f", waxInfo);
        registerWaxDim("com.tencent.a.a.e", waxInfo);
        registerWaxDim("com.tencent.a.a.b", waxInfo);
        registerWaxDim("com.tencent.a.a.g", waxInfo);
        registerWaxDim("com.tencent.a.a.d", waxInfo);
        registerWaxDim("com.tencent.a.a.c", waxInfo);
    }
}
