/*
 * Registers both page transformer classes in this package by their class literal names against a
 * single WaxInfo; the 2 passed to init equals the number of registrations.
 */
package com.mellebex.view.mzbanner.transformer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexViewMzbannerTransformer_GeneratedWaxDim extends WaxDim {

    public MelleBex_ComMellebexViewMzbannerTransformer_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment","1.0.23");
        registerWaxDim(CoverModeTransformer.class.getName(), waxInfo);
        registerWaxDim(ScaleYTransformer.class.getName(), waxInfo);
    }
}
