/*
 * Registers nine class names of this package with the WaxDim base in one constructor, each under
 * the same WaxInfo, with the names listed in sorted order.
 */
package com.evnotia.gsyvideoplayer.listener;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerListener_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerListener_GeneratedWaxDim(){
        // The 9 equals the number of registerWaxDim calls below, as in every class of this kind
        // shown here. Adding or removing a name leaves the two counts out of step unless this
        // argument is changed too.
        super.init(9);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYMediaPlayerListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYSampleCallBack", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYStateUiListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYVideoGifSaveListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYVideoProgressListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYVideoShotListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.GSYVideoShotSaveListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.LockClickListener", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.listener.VideoAllCallBack", waxInfo);
    }
}
