package com.baoyz.swipemenulistview;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.baoyz.swipemenulistview to their module sdk-message.
 * The module's version is not known in this build, so it stays null.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkMessage_ComBaoyzSwipemenulistview_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComBaoyzSwipemenulistview_GeneratedWaxDim() {
        super.init(0);
    }
}
