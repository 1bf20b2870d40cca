package com.tencent.map.b;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.map.b to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentMapB_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentMapB_GeneratedWaxDim() {
        super.init(0);
    }
}
