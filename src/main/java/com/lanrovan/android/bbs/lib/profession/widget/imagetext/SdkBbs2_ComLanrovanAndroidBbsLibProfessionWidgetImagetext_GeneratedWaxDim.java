/*
 * Registers the fully qualified names of AtTextView, ImageTextContract and ImageTextViewImpl with
 * the WaxDim base after init(3), each paired with the same WaxInfo built once here; @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetImagetext_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetImagetext_GeneratedWaxDim() {
        super.init(3);
WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "10.0.2");

        registerWaxDim(com.lanrovan.android.bbs.lib.profession.widget.imagetext.AtTextView.class.getName(), waxInfo);

        registerWaxDim(com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextContract.class.getName(), waxInfo);

        registerWaxDim(com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextViewImpl.class.getName(), waxInfo);
    }
}
