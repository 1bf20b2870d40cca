package com.lanrovan.android.bbs.lib.profession.broadcasts;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.bbs.lib.profession.broadcasts to their module sdk-bbs2.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionBroadcasts_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionBroadcasts_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        registerWaxDim(BBSAnswerNewCommentBroadcastReceiver.class.getName(), waxInfo);
        registerWaxDim(BBSQuestionNewAnswerBroadcastReceiver.class.getName(), waxInfo);
    }
}
