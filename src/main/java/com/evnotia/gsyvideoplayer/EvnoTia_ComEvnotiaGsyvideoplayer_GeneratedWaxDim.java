package com.evnotia.gsyvideoplayer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaGsyvideoplayer_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaGsyvideoplayer_GeneratedWaxDim(){
        // init(4) must match the four registerWaxDim calls; one shared WaxInfo labels every class
        // with "sdk-wcb-community" 1.3.14.
        super.init(4);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim(GSYBaseActivityDetail.class.getName(), waxInfo);
registerWaxDim(GSYVideoADManager.class.getName(), waxInfo);
registerWaxDim(GSYVideoBaseManager.class.getName(), waxInfo);
registerWaxDim(GSYVideoManager.class.getName(), waxInfo);
    }
}
