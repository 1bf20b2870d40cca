package com.tencent.open;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.open to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentOpen_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentOpen_GeneratedWaxDim() {
        super.init(0);
    }
}
