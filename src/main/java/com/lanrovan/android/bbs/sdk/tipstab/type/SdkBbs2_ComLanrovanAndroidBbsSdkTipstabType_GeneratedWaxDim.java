/*
 * On construction, registers the class names of the type adapter, the type holder and the type
 * scroll view with the WaxDim base. All three share one WaxInfo holding a module name and a
 * version.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
/**
* 管理com.lanrovan.android.bbs.sdk.tipstab.type下的WaxDim
*/
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabType_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabType_GeneratedWaxDim() {
        // The 3 passed to init equals the number of registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2","10.0.2");
        registerWaxDim(BBSTipsTabTypeAdapter.class.getName(),waxInfo);
        registerWaxDim(BBSTipsTabTypeHolder.class.getName(),waxInfo);
        registerWaxDim(BBSTipsTypeScrollView.class.getName(),waxInfo);
    }
}
