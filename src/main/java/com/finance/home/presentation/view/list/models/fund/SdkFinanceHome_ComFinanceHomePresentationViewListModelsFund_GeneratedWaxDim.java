/*
 * Registers the fully qualified names of eighteen classes from this package with the WaxDim base
 * when the class is instantiated, pairing each one with a single WaxInfo built from the module
 * name and a version string.
 */
package com.finance.home.presentation.view.list.models.fund;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsFund_GeneratedWaxDim
		extends WaxDim
{
	public SdkFinanceHome_ComFinanceHomePresentationViewListModelsFund_GeneratedWaxDim()
	{
		// init runs before any registration and is given 18, the same count as the registerWaxDim
		// calls below.
		super.init(18);
    // The same WaxInfo object is shared by every registration.
    WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
    registerWaxDim(CurrencyItemDetailView.class.getName(), info);
    registerWaxDim(CurrencyItemDetailViewModelBuilder.class.getName(), info);
    registerWaxDim(CurrencyItemDetailViewModel_.class.getName(), info);
    registerWaxDim(CurrencyItemDetailView_ViewBinding.class.getName(), info);
    registerWaxDim(CurrencyItemModelGroup.class.getName(), info);
    registerWaxDim(FundItemDetailView.class.getName(), info);
    registerWaxDim(FundItemDetailViewModelBuilder.class.getName(), info);
    registerWaxDim(FundItemDetailViewModel_.class.getName(), info);
    registerWaxDim(FundItemDetailView_MembersInjector.class.getName(), info);
    registerWaxDim(FundItemDetailView_ViewBinding.class.getName(), info);
    registerWaxDim(FundItemModelGroup.class.getName(), info);
    registerWaxDim(FundVipView.class.getName(), info);
    registerWaxDim(FundVipViewModelBuilder.class.getName(), info);
    registerWaxDim(FundVipViewModel_.class.getName(), info);
    registerWaxDim(FundVipView_ViewBinding.class.getName(), info);
    registerWaxDim(ServiceRowModel.class.getName(), info);
    registerWaxDim(ServiceRowModelBuilder.class.getName(), info);
    registerWaxDim(ServiceRowModel_.class.getName(), info);
	}
}
