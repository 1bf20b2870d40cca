package com.tencent.weiyun;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.tencent.weiyun to their module sdk-share.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkShare_ComTencentWeiyun_GeneratedWaxDim extends WaxDim {
    public SdkShare_ComTencentWeiyun_GeneratedWaxDim() {
        super.init(0);
    }
}
