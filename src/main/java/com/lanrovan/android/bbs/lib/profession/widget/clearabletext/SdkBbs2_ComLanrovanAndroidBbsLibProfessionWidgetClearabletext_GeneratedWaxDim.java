/*
 * Registers the fully qualified names of ClearableEditText and TextWatcherAdapter with the WaxDim
 * base after init(2), each paired with one shared WaxInfo; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.lanrovan.android.bbs.lib.profession.widget.clearabletext;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetClearabletext_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetClearabletext_GeneratedWaxDim() {
        super.init(2);
WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");

        registerWaxDim(com.lanrovan.android.bbs.lib.profession.widget.clearabletext.ClearableEditText.class.getName(), waxInfo);

        registerWaxDim(com.lanrovan.android.bbs.lib.profession.widget.clearabletext.TextWatcherAdapter.class.getName(), waxInfo);
    }
}
