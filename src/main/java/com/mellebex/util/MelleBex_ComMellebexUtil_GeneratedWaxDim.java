/*
 * Registers the SpUtil class name against a WaxInfo built from "sdk-wcb-investment" and "1.0.23";
 * init receives 1, matching the single registration.
 */
package com.mellebex.util;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexUtil_GeneratedWaxDim extends WaxDim {

    public MelleBex_ComMellebexUtil_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment","1.0.23");
        registerWaxDim(SpUtil.class.getName(), waxInfo);
    }
}
