package com.tencent.utils;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.utils to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentUtils_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentUtils_GeneratedWaxDim() {
        super.init(0);
    }
}
