package com.teldatro.wax;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.teldatro.wax to their module sdk-fund-wax.
 * The module's version is not known in this build, so it stays null.
 */
@Keep
public class GalneBex_ComFundWax_GeneratedWaxDim extends WaxDim {
    public GalneBex_ComFundWax_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-fund-wax", null);
        registerWaxDim("com.teldatro.wax.FundWaxActivity", waxInfo);
        registerWaxDim("com.teldatro.wax.FundWaxFragment", waxInfo);
        registerWaxDim("com.teldatro.wax.FundWaxLauncher", waxInfo);
        registerWaxDim("com.teldatro.wax.FundWebViewActiveMiddleWare", waxInfo);
    }
}
