/*
 * Registers seven names from the net package with WaxDim in the constructor, and all of them share
 * one WaxInfo. The init argument 7 equals the count of registerWaxDim calls.
 */
package com.mellebex.net;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexNet_GeneratedWaxDim extends WaxDim {
    public MelleBex_ComMellebexNet_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
        registerWaxDim(ApiFactory.class.getName(), waxInfo);
        // Constants is registered by its name as a string, unlike the other entries, which use
        // class literals.
        registerWaxDim("com.mellebex.net.Constants", waxInfo);
        registerWaxDim(HttpConfig.class.getName(), waxInfo);
        registerWaxDim(InvestAkitaHiveApi.class.getName(), waxInfo);
        registerWaxDim(InvestApi.class.getName(), waxInfo);
        registerWaxDim(InvestConfigApi.class.getName(), waxInfo);
        registerWaxDim(InvestHiveApi.class.getName(), waxInfo);
    }
}
