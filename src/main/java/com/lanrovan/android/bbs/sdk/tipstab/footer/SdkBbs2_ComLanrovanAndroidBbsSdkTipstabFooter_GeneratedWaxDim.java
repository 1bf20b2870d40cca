/*
 * On construction, registers the footer adapter's class name with the WaxDim base, together with a
 * WaxInfo holding a module name and a version.
 */
package com.lanrovan.android.bbs.sdk.tipstab.footer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
/**
* 管理BBSTipsTabFooterAdapter的WaxDim
*/
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabFooter_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabFooter_GeneratedWaxDim() {
        // The 1 passed to init equals the number of registerWaxDim calls below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2","10.0.2");
        registerWaxDim(BBSTipsTabFooterAdapter.class.getName(),waxInfo);
    }
}
