/*
 * Registers the one class name of this package, com.evnotia.EvnoTiaLauncher, with the WaxDim base
 * under a WaxInfo built from two fixed strings.
 */
package com.evnotia;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotia_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotia_GeneratedWaxDim(){
        super.init(1);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.EvnoTiaLauncher", waxInfo);
    }
}
