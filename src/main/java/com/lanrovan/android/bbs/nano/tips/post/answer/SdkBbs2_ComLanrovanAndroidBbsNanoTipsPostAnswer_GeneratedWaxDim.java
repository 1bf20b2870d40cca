/*
 * Registers the two classes of this package by fully qualified name against one shared WaxInfo,
 * all in the constructor. @Keep stops code shrinking from removing or renaming this class.
 */
package com.lanrovan.android.bbs.nano.tips.post.answer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostAnswer_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostAnswer_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");
        this.registerWaxDim(BBSAnswerPreview.class.getName(),waxInfo);
        this.registerWaxDim(NewAnswerPresenter.class.getName(),waxInfo);
    }
}
