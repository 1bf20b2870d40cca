/*
 * Registers the three classes of this package under one WaxInfo carrying the module name and a
 * version string, after initialising the base WaxDim with 3.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabType_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabType_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTabTypeAdapter", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTabTypeHolder", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTypeScrollView", waxInfo);
    }
}
