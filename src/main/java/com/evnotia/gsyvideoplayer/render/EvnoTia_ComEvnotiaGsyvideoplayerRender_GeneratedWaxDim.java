/*
 * Registers the one class name of this package, GSYRenderView, with the WaxDim base, under the
 * same two WaxInfo strings used by the other com.evnotia registration classes.
 */
package com.evnotia.gsyvideoplayer.render;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerRender_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerRender_GeneratedWaxDim(){
        super.init(1);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.render.GSYRenderView", waxInfo);
    }
}
