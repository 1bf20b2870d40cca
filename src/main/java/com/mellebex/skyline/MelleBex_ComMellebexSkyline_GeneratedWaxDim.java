/*
 * Registers the two tracking classes, FinancialTrackObserver and SkyLineTrack, with WaxDim on
 * construction, using one shared WaxInfo. init gets 2, the number of registrations.
 */
package com.mellebex.skyline;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexSkyline_GeneratedWaxDim extends WaxDim {
    public MelleBex_ComMellebexSkyline_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
        registerWaxDim(FinancialTrackObserver.class.getName(), waxInfo);
        registerWaxDim(SkyLineTrack.class.getName(), waxInfo);
    }
}
