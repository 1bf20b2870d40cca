/*
 * Registers the names of the two holder interfaces, taken from their class literals, against one
 * WaxInfo; init receives 2, matching the registration count.
 */
package com.mellebex.view.mzbanner.holder;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexViewMzbannerHolder_GeneratedWaxDim extends WaxDim {

    public MelleBex_ComMellebexViewMzbannerHolder_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
        registerWaxDim(MZHolderCreator.class.getName(), waxInfo);
        registerWaxDim(MZViewHolder.class.getName(), waxInfo);
    }
}
