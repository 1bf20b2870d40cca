/*
 * Registers the single type of this package under a module info object; the count of one passed to
 * init matches that single registration.
 */
package com.finance.sdk.home.net.dto;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeNetDto_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeNetDto_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.27.41");
        registerWaxDim(CollectOperateReq.class.getName(), waxInfo);
    }
}
