/*
 * Registers this package's one launcher class by name with a module name and version, after init
 * is given a count of 1.
 */
package com.mellebex;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim插件生成的代码，登记本包各类所属的模块及版本
 *
 */
@Keep
public class MelleBex_ComMellebex_GeneratedWaxDim extends WaxDim{

    public MelleBex_ComMellebex_GeneratedWaxDim() {
        
    super.init(1);
WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
registerWaxDim(SdkWcbInvestLauncher.class.getName(), waxInfo);
}
}
