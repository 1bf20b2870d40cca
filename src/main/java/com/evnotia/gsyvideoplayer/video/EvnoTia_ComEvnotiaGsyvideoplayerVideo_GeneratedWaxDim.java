/*
 * Registers four video-player type names from this package with the WaxDim base class in its
 * constructor, sharing one WaxInfo across them.
 */
package com.evnotia.gsyvideoplayer.video;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerVideo_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerVideo_GeneratedWaxDim() {
        // init gets 4, the same as the number of registrations below.
        super.init(4);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim("com.evnotia.gsyvideoplayer.video.GSYSampleADVideoPlayer",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.ListGSYVideoPlayer",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.NormalGSYVideoPlayer",info);
            registerWaxDim("com.evnotia.gsyvideoplayer.video.StandardGSYVideoPlayer",info);
    }
}
