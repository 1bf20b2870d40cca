/*
 * Registers DiscoveryApi with the WaxDim base under a WaxInfo built here, after init(1), which
 * equals its single registration.
 */
package com.evnotia.network.api;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaNetworkApi_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaNetworkApi_GeneratedWaxDim() {
    super.init(1);

    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(DiscoveryApi.class.getName(), waxInfo);
  }
}
