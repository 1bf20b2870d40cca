/*
 * Registers four class names from this package with the WaxDim base. The names are plain string
 * literals, so renaming one of those classes does not update this list.
 */
package com.evnotia.gsyvideoplayer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayer_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayer_GeneratedWaxDim(){
        // The 4 matches the four registerWaxDim calls below.
        super.init(4);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.gsyvideoplayer.GSYBaseActivityDetail", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.GSYVideoADManager", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.GSYVideoBaseManager", waxInfo);
registerWaxDim("com.evnotia.gsyvideoplayer.GSYVideoManager", waxInfo);
    }
}
