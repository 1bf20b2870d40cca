/*
 * Registers one view type name from this package with the WaxDim base class, paired with a freshly
 * created WaxInfo, inside the constructor.
 */
package com.evnotia.gsyvideoplayer.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayerView_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayerView_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            registerWaxDim("com.evnotia.gsyvideoplayer.view.SmallVideoTouch",info);
    }
}
