/*
 * Registers six base video-view type names from this package with the WaxDim base class; the
 * constructor makes one WaxInfo and passes it with each name.
 */
package com.evnotia.gsyvideoplayer.video.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerVideoBase_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerVideoBase_GeneratedWaxDim() {
        // The 6 passed to init equals the six registerWaxDim calls.
        super.init(6);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            // Each name is a string literal, so renaming a class leaves it unchanged.
            registerWaxDim("com.evnotia.gsyvideoplayer.video.base.GSYBaseVideoPlayer",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.base.GSYTextureRenderView",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.base.GSYVideoControlView",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.base.GSYVideoPlayer",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.base.GSYVideoView",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.base.GSYVideoViewBridge",info);
    }
}
