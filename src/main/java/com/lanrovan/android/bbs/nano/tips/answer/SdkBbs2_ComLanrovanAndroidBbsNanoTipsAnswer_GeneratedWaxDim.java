package com.lanrovan.android.bbs.nano.tips.answer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.nano.tips.answer to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoTipsAnswer_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoTipsAnswer_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim("com.lanrovan.android.bbs.nano.tips.answer.AnswerDetailRepositoryImpl", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.nano.tips.answer.AnswerDetailViewImpl", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.nano.tips.answer.BBSAnswerDetailAdapter", waxInfo);
    }
}
