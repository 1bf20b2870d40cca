package com.tencent.t;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.t to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentT_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentT_GeneratedWaxDim() {
        super.init(0);
    }
}
