/*
 * Registers three render-listener type names from this package with the WaxDim base class; the
 * constructor does all the work and reuses one WaxInfo for each name.
 */
package com.evnotia.gsyvideoplayer.render.view.listener;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerRenderViewListener_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerRenderViewListener_GeneratedWaxDim() {
        // Three here matches the three registrations below.
        super.init(3);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.listener.GLSurfaceListener",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.listener.GSYVideoGLRenderErrorListener",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.listener.IGSYSurfaceListener",info);
    }
}
