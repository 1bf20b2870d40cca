/*
 * Registers seventeen classes of this utils package under one shared WaxInfo item when this WaxDim
 * subclass is constructed; init receives 17, the same as the number of registerWaxDim calls. Some
 * entries are given as name strings instead of class literals, which registers the same fully
 * qualified name without referring to the class in code.
 */
package com.lanrovan.android.bbs.lib.profession.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionUtils_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionUtils_GeneratedWaxDim() {
        super.init(17);

        WaxInfo itemInfo = new WaxInfo("sdk-bbs2", "10.0.2");

        registerWaxDim(BBSAppInstallerUtils.class.getName(), itemInfo);
        // A string entry must match the class's fully qualified name exactly, since the compiler
        // does not check it.
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.utils.BBSComparableDialogController", itemInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.utils.BBSDialogController", itemInfo);
        registerWaxDim(BBSFileUtils.class.getName(), itemInfo);
        registerWaxDim(BBSFrescoUtils.class.getName(), itemInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.utils.BBSGsonUtils", itemInfo);
        registerWaxDim(BBSLabelUtils.class.getName(), itemInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.utils.BBSLibNeutronUtils", itemInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.utils.BBSLibRNUtils", itemInfo);
        registerWaxDim(BBSLikeIconAnimator.class.getName(), itemInfo);
        registerWaxDim(BBSLoginStateUtils.class.getName(), itemInfo);
        registerWaxDim(BBSMarketCodeUtils.class.getName(), itemInfo);
        registerWaxDim(BBSPointUtils.class.getName(), itemInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.utils.BBSShimmerUtils", itemInfo);
        registerWaxDim(BBSToastGenerator.class.getName(), itemInfo);
        registerWaxDim(BBSUnitUtils.class.getName(), itemInfo);
        registerWaxDim(BBSUrlUtils.class.getName(), itemInfo);
    }
}
