/*
 * Registers EventName, HomeTrackObserver and SkyLineTrack with the WaxDim base, all under one
 * WaxInfo built from a module name and a version string; init receives 3, matching the three
 * registrations.
 */
package com.finance.sdk.home.skyline;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeSkyline_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeSkyline_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        super.registerWaxDim(EventName.class.getName(), waxInfo);
        super.registerWaxDim(HomeTrackObserver.class.getName(), waxInfo);
        super.registerWaxDim(SkyLineTrack.class.getName(), waxInfo);
    }
}
