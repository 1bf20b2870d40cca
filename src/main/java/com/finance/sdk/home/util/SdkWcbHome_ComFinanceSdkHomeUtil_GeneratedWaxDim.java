/*
 * Registers SpUtil alone with the WaxDim base under the module's WaxInfo; init receives 1 to match
 * the single registration.
 */
package com.finance.sdk.home.util;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeUtil_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeUtil_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        super.registerWaxDim(SpUtil.class.getName(), waxInfo);
    }
}
