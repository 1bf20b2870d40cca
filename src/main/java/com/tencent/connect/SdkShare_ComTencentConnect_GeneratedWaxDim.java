/*
 * Registers the UserInfo class name, via its class literal, against a WaxInfo built from
 * "sdk-share" and "1.1.10"; init receives 1.
 */
package com.tencent.connect;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkShare_ComTencentConnect_GeneratedWaxDim extends WaxDim {

    public SdkShare_ComTencentConnect_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-share","1.1.10");
        registerWaxDim(UserInfo.class.getName(), waxInfo);
    }
}
