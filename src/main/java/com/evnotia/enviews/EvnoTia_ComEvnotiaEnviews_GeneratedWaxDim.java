/*
 * Registers this package's two class names with the WaxDim base, and both share one WaxInfo
 * instance.
 */
package com.evnotia.enviews;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaEnviews_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaEnviews_GeneratedWaxDim(){
        // The 2 passed to init equals the number of registerWaxDim calls below.
        super.init(2);    
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim("com.evnotia.enviews.ENDownloadView", waxInfo);
registerWaxDim("com.evnotia.enviews.ENPlayView", waxInfo);
    }
}
