/*
 * Registers four render-view type names from this package with the WaxDim base class, all inside
 * the constructor and all paired with one shared WaxInfo.
 */
package com.evnotia.gsyvideoplayer.render.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerRenderView_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerRenderView_GeneratedWaxDim() {
        // The count given to init equals the four registerWaxDim calls that follow.
        super.init(4);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.GSYSurfaceView",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.GSYTextureView",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.GSYVideoGLView",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.render.view.IGSYRenderView",info);
    }
}
