package com.tencent.stat.common;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.stat.common to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentStatCommon_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentStatCommon_GeneratedWaxDim() {
        super.init(0);
    }
}
