package com.tencent.open.b;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.open.b to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentOpenB_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentOpenB_GeneratedWaxDim() {
        super.init(0);
    }
}
