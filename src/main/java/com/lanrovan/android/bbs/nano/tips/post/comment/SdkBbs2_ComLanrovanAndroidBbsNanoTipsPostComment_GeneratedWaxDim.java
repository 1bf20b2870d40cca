/*
 * Registers AnswerCommentPresenter by its fully qualified name with a WaxInfo in the constructor.
 * @Keep stops shrinkers from removing or renaming this class.
 */
package com.lanrovan.android.bbs.nano.tips.post.comment;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostComment_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostComment_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        this.registerWaxDim(AnswerCommentPresenter.class.getName(),waxInfo);
    }
}
