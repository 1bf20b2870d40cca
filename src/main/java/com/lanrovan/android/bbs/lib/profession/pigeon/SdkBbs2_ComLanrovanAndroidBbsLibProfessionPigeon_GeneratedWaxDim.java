/*
 * Registers this package's two pigeon utility classes with WaxDim under one WaxInfo naming module
 * "sdk-bbs2" and version "10.0.2"; @Keep stops shrinking tools from removing or renaming this
 * class.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionPigeon_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionPigeon_GeneratedWaxDim() {
        super.init(2);
        WaxInfo __waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.BBSLibPigeonListenerUtils", __waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.pigeon.BBSLibPigeonRegisterUtils", __waxInfo);
    }
}
