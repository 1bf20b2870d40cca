package com.galnebex;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.galnebex to their module sdk-fund-wax.
 * The module's version is not known in this build, so it stays null.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class GalneBex_ComGalnebex_GeneratedWaxDim extends WaxDim {
    public GalneBex_ComGalnebex_GeneratedWaxDim() {
        super.init(0);
    }
}
