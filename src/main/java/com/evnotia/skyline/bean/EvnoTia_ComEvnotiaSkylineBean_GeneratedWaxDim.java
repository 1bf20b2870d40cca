/*
 * Registers the four event bean classes used by SkyLineTrack with the WaxDim base under one shared
 * WaxInfo, after init(4), which equals the number of registrations.
 */
package com.evnotia.skyline.bean;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaSkylineBean_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaSkylineBean_GeneratedWaxDim() {
    super.init(4);

    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(FinanceWcbAppDiscoveryBanner.class.getName(), waxInfo);

    registerWaxDim(FinanceWcbAppDiscoveryDisplay.class.getName(), waxInfo);

    registerWaxDim(FinanceWcbDiscoveryContentClick.class.getName(), waxInfo);

    registerWaxDim(FinanceWcbLoginEnterPage.class.getName(), waxInfo);
  }
}
