package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;

/** "BBSSDKModeSelect": whether the forum runs as an SDK inside another app, as set now. */
public class BBSRNResultSDKMode {
    public boolean sdkMode = BBSLibConfig.isSdkMode();
}
