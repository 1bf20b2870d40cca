/*
 * Registers the four classes EvenCode, IRequestActionListener, LoginSourceTrackConfig and
 * SkyLineTrack with the WaxDim base under one shared WaxInfo, after init(4), which equals the
 * number of registrations.
 */
package com.evnotia.skyline;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaSkyline_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaSkyline_GeneratedWaxDim() {
    super.init(4);

    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(EvenCode.class.getName(), waxInfo);

    registerWaxDim(IRequestActionListener.class.getName(), waxInfo);

    registerWaxDim(LoginSourceTrackConfig.class.getName(), waxInfo);

    registerWaxDim(SkyLineTrack.class.getName(), waxInfo);
  }
}
