/*
 * Registers eight classes of the investment view package with the WaxDim base class, by their
 * fully qualified names. Every class is registered against one shared WaxInfo built from the label
 * "sdk-wcb-investment". All of the work happens in the constructor, so creating an instance
 * performs the registration.
 */
package com.mellebex.module.investment.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelleBex_ComMellebexModuleInvestmentView_GeneratedWaxDim extends WaxDim {
    public MelleBex_ComMellebexModuleInvestmentView_GeneratedWaxDim() {
        // The init argument 8 equals the number of registerWaxDim calls below.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
        registerWaxDim(BannerViewHolder.class.getName(), waxInfo);
        registerWaxDim(BlankFrag.class.getName(), waxInfo);
        registerWaxDim(FunctionEntranceBar.class.getName(), waxInfo);
        registerWaxDim(InvestProductSelectionWidget.class.getName(), waxInfo);
        registerWaxDim(InvestTitleListGroupView.class.getName(), waxInfo);
        registerWaxDim(LinkageScrollView.class.getName(), waxInfo);
        registerWaxDim(ManagerStarItemWidget.class.getName(), waxInfo);
        registerWaxDim(NoticeWidget.class.getName(), waxInfo);
    }
}
