/*
 * Registers the two class names of this package with the WaxDim base. The init argument, 2,
 * matches the registration count, and both names share one WaxInfo.
 */
package com.evnotia.gsyvideoplayer.render.glrender;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerRenderGlrender_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerRenderGlrender_GeneratedWaxDim(){
        super.init(2);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.render.glrender.GSYVideoGLViewSimpleRender", waxInfo);
    }
}
