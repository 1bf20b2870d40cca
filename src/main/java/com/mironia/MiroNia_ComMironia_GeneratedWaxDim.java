/*
 * Registers this package's two class names with the WaxDim base under a WaxInfo whose two strings
 * differ from those used by the com.evnotia classes.
 */
package com.mironia;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComMironia_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComMironia_GeneratedWaxDim(){
        super.init(2);    
WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
registerWaxDim("com.mironia.BuildConfig", waxInfo);
registerWaxDim("com.mironia.R2", waxInfo);
    }
}
