package com.tencent.map.a.a;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.map.a.a to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentMapAA_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentMapAA_GeneratedWaxDim() {
        super.init(0);
    }
}
