package com.evnotia.gsyvideoplayer.video;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerVideo_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerVideo_GeneratedWaxDim() {
        // Four registrations follow, matching this count.
        super.init(4);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim(GSYSampleADVideoPlayer.class.getName(),info);
            registerWaxDim(ListGSYVideoPlayer.class.getName(),info);
            registerWaxDim(NormalGSYVideoPlayer.class.getName(),info);
            registerWaxDim(StandardGSYVideoPlayer.class.getName(),info);
    }
}
