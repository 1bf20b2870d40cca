package com.evnotia.gsyvideoplayer.listener;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerListener_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerListener_GeneratedWaxDim(){
        // Nine listener and callback types follow; update this count whenever a registration line
        // is added or removed.
        super.init(9);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim(GSYMediaPlayerListener.class.getName(), waxInfo);
registerWaxDim(GSYSampleCallBack.class.getName(), waxInfo);
registerWaxDim(GSYStateUiListener.class.getName(), waxInfo);
registerWaxDim(GSYVideoGifSaveListener.class.getName(), waxInfo);
registerWaxDim(GSYVideoProgressListener.class.getName(), waxInfo);
registerWaxDim(GSYVideoShotListener.class.getName(), waxInfo);
registerWaxDim(GSYVideoShotSaveListener.class.getName(), waxInfo);
registerWaxDim(LockClickListener.class.getName(), waxInfo);
registerWaxDim(VideoAllCallBack.class.getName(), waxInfo);
    }
}
