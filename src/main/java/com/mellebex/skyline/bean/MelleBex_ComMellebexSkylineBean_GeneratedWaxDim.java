/*
 * Registers seven class names from this package against one shared WaxInfo built from
 * "sdk-wcb-investment" and "1.0.23". The 7 passed to init equals the number of names registered
 * below. @Keep marks the class so code shrinking does not remove it.
 */
package com.mellebex.skyline.bean;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexSkylineBean_GeneratedWaxDim extends WaxDim {

    public MelleBex_ComMellebexSkylineBean_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment","1.0.23");
        registerWaxDim(FinanceScbAppFinancial.class.getName(), waxInfo);
        registerWaxDim(FinanceScbAppFinancialPage.class.getName(), waxInfo);
        registerWaxDim(FinanceScbAppFundManager.class.getName(), waxInfo);
        registerWaxDim(FinanceWcbAppFinancialBanner.class.getName(), waxInfo);
        registerWaxDim(FinanceWcbAppFinancialIcon.class.getName(), waxInfo);
        registerWaxDim(FinanceWcbAppFinancialProduct.class.getName(), waxInfo);
        registerWaxDim(FinanceWcbAppFinancialProductMore.class.getName(), waxInfo);
    }
}
