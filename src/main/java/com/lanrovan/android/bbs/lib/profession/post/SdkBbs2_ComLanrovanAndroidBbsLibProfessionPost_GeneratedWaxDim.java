package com.lanrovan.android.bbs.lib.profession.post;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.lib.profession.post to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionPost_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionPost_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.post.BBSPostAddPhoto", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.post.BBSPostAt", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.post.BBSPostContract", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.post.BBSPostRepositoryImpl", waxInfo);
    }
}
