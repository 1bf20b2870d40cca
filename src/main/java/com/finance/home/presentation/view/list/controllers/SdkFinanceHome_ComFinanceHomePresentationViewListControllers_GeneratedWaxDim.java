/*
 * Registers each class of this controllers package with WaxDim, all in the constructor, under one
 * shared WaxInfo. The class takes no input and holds no state of its own.
 */
package com.finance.home.presentation.view.list.controllers;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim for com.finance.home.presentation.view.list.controllers
 *
 */
@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListControllers_GeneratedWaxDim extends WaxDim {

    public SdkFinanceHome_ComFinanceHomePresentationViewListControllers_GeneratedWaxDim() {
        // The 27 passed to init equals the number of registerWaxDim calls below.
        super.init(27);
                // One WaxInfo, built from the module name and a version string, is shared by every
                // registration rather than created per class.
                WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
                // Registrations run in alphabetical order of class name and cover cells, wrappers,
                // controllers and the ControllerDelegate and ProductListCell bases.
                registerWaxDim(AnnounceCell.class.getName(), waxInfo);
                registerWaxDim(Cell.class.getName(), waxInfo);
                registerWaxDim(ControllerDelegate.class.getName(), waxInfo);
                registerWaxDim(CurrencyProductCell.class.getName(), waxInfo);
                registerWaxDim(FuncBarCell.class.getName(), waxInfo);
                registerWaxDim(FundProductCell.class.getName(), waxInfo);
                registerWaxDim(FundProductWrapper.class.getName(), waxInfo);
                registerWaxDim(FundVipCell.class.getName(), waxInfo);
                registerWaxDim(HeadLineCell.class.getName(), waxInfo);
                registerWaxDim(HeadNewerIMGCell.class.getName(), waxInfo);
                registerWaxDim(Home2Controller.class.getName(), waxInfo);
                registerWaxDim(HomeBannerCell.class.getName(), waxInfo);
                registerWaxDim(HomeController.class.getName(), waxInfo);
                registerWaxDim(HomeOlderBannerCell.class.getName(), waxInfo);
                registerWaxDim(MarketNewerBannerCell.class.getName(), waxInfo);
                registerWaxDim(MemberEntranceCell.class.getName(), waxInfo);
                registerWaxDim(NewerBottomCell.class.getName(), waxInfo);
                registerWaxDim(NewerEntranceCell.class.getName(), waxInfo);
                registerWaxDim(NewerP2PProductCell.class.getName(), waxInfo);
                registerWaxDim(NewerWelfareCell.class.getName(), waxInfo);
                registerWaxDim(OldBottomCell.class.getName(), waxInfo);
                registerWaxDim(OldP2PProductCell.class.getName(), waxInfo);
                registerWaxDim(P2POldProductWrapper.class.getName(), waxInfo);
                registerWaxDim(P2PProductWrapper.class.getName(), waxInfo);
                registerWaxDim(Product2Wrapper.class.getName(), waxInfo);
                registerWaxDim(ProductListCell.class.getName(), waxInfo);
                // ServiceRowCell is the last of the 27; each entry passes the class's fully
                // qualified name from getName().
                registerWaxDim(ServiceRowCell.class.getName(), waxInfo);
            }
}
