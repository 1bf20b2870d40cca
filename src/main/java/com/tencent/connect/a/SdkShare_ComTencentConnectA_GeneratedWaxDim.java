/*
 * Registers one class name, written as a string literal, against a WaxInfo built from "sdk-share"
 * and "1.1.10"; init receives 1, matching it.
 */
package com.tencent.connect.a;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentConnectA_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentConnectA_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim("com.tencent.connect.a.a", waxInfo);
    }
}
