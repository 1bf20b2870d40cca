/*
 * Registers the single class name of this package, GSYVideoModel, with the WaxDim base under a
 * WaxInfo made from two fixed strings.
 */
package com.evnotia.gsyvideoplayer.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerModel_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerModel_GeneratedWaxDim(){
        super.init(1);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.model.GSYVideoModel", waxInfo);
    }
}
