/*
 * Registers one launcher class by its name as a string, with a WaxInfo for the module name and
 * version. init gets 1 for that single registration.
 */
package com.finance.sdk.home;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHome_GeneratedWaxDim extends WaxDim {
  public SdkWcbHome_ComFinanceSdkHome_GeneratedWaxDim() {
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.27.41");
    registerWaxDim("com.finance.sdk.home.SdkWcbHomeLauncher",waxInfo);
  }
}
