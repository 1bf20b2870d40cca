/*
 * Calls init with 1, then registers this package's single class name with the WaxDim base under
 * one WaxInfo, so the init argument equals the registration count.
 */
package com.evnotia.gsyvideoplayer.builder;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerBuilder_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerBuilder_GeneratedWaxDim(){
        super.init(1);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.builder.GSYVideoOptionBuilder", waxInfo);
    }
}
