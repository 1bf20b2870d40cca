/*
 * Registers three class names of this package with the WaxDim base. init receives 3, matching the
 * count of registerWaxDim calls, before the shared WaxInfo is built.
 */
package com.evnotia.gsyvideoplayer.player;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerPlayer_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerPlayer_GeneratedWaxDim(){
        super.init(3);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.player.IjkPlayerManager", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.player.PlayerFactory", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.player.SystemPlayerManager", waxInfo);
    }
}
