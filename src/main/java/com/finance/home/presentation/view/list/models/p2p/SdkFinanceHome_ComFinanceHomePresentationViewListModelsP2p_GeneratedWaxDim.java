/*
 * Registers fifteen p2p list classes (item detail, item group, header, item and load-more views,
 * with their builders, models and view bindings) with the WaxDim base class, all under one shared
 * WaxInfo. All the work runs in the constructor, so creating an instance performs the whole
 * registration.
 */
package com.finance.home.presentation.view.list.models.p2p;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsP2p_GeneratedWaxDim extends WaxDim {
	public SdkFinanceHome_ComFinanceHomePresentationViewListModelsP2p_GeneratedWaxDim() {
		// The 15 passed here equals the number of registerWaxDim calls below, so it must change
		// whenever a registration is added or removed.
		super.init(15);
		// One WaxInfo instance is shared by every registration that follows, so all fifteen class
		// names carry the same module name and version.
		WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
		registerWaxDim(P2PItemDetailView.class.getName(), waxInfo);
		registerWaxDim(P2PItemDetailViewModelBuilder.class.getName(), waxInfo);
		registerWaxDim(P2PItemDetailViewModel_.class.getName(), waxInfo);
		registerWaxDim(P2PItemDetailView_ViewBinding.class.getName(), waxInfo);
		registerWaxDim(P2PItemModelGroup.class.getName(), waxInfo);
		registerWaxDim(P2PNewHeaderModel.class.getName(), waxInfo);
		registerWaxDim(P2PNewHeaderModelBuilder.class.getName(), waxInfo);
		registerWaxDim(P2PNewHeaderModel_.class.getName(), waxInfo);
		registerWaxDim(P2PNewItemView.class.getName(), waxInfo);
		registerWaxDim(P2PNewItemViewModelBuilder.class.getName(), waxInfo);
		registerWaxDim(P2PNewItemViewModel_.class.getName(), waxInfo);
		registerWaxDim(P2PNewItemView_ViewBinding.class.getName(), waxInfo);
		registerWaxDim(P2PNewLoadMoreModel.class.getName(), waxInfo);
		registerWaxDim(P2PNewLoadMoreModelBuilder.class.getName(), waxInfo);
		registerWaxDim(P2PNewLoadMoreModel_.class.getName(), waxInfo);
	}
}
