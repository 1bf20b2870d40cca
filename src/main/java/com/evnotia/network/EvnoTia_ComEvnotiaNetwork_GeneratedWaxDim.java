/*
 * Registers ApiFactory and HttpSiteConfig with the WaxDim base under one shared WaxInfo, after
 * init(2), which equals the number of registrations.
 */
package com.evnotia.network;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaNetwork_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaNetwork_GeneratedWaxDim() {
    super.init(2);

    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(ApiFactory.class.getName(), waxInfo);

    registerWaxDim(HttpSiteConfig.class.getName(), waxInfo);
  }
}
