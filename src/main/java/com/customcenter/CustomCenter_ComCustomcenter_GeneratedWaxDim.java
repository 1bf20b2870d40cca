package com.customcenter;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.customcenter to their module custom-center.
 * The module's version is not known in this build, so it stays null.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class CustomCenter_ComCustomcenter_GeneratedWaxDim extends WaxDim {
    public CustomCenter_ComCustomcenter_GeneratedWaxDim() {
        super.init(0);
    }
}
