/*
 * Registers the investment contract, fragment and presenter by name against one WaxInfo with a
 * module name and version. The count passed to init, 3, matches the registrations, and the
 * presenter entry is given as a literal name string.
 */
package com.mellebex.module.investment;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim插件生成的代码，登记本包各类所属的模块及版本
 *
 */
@Keep
public class MelleBex_ComMellebexModuleInvestment_GeneratedWaxDim extends WaxDim{

    public MelleBex_ComMellebexModuleInvestment_GeneratedWaxDim() {
        
    super.init(3);
WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
registerWaxDim(IInvestment.class.getName(), waxInfo);
registerWaxDim(InvestmentFrag.class.getName(), waxInfo);
registerWaxDim("com.mellebex.module.investment.InvestmentPresenter", waxInfo);
}
}
