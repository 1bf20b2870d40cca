package com.lanrovan.android.bbs.lib.profession.utils;

import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;

/** Market-channel rules of the forum. */
public class BBSMarketCodeUtils {

    /** The sister-app entry is hidden in the channels listed in BBSLibConfig. */
    public static boolean isBrotherAppHidden() {
        return BBSLibConfig.getBrotherAppHiddenChannels().contains(
                com.lanrovan.lib.common.sdk.SDKManager.getInstance().getMc());
    }
}
