/*
 * Registers the class names of this package's divider and space views, their builder interfaces,
 * their models and the injector with the WaxDim base class. The constructor calls init first, then
 * registers each name with one shared WaxInfo built from two fixed strings. The Keep annotation
 * stops code shrinking from removing or renaming the class.
 */
package com.finance.home.presentation.view.list.models.divider;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsDivider_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewListModelsDivider_GeneratedWaxDim() {
    super.init(10);
    // One instance is shared by all ten registrations below.
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
    // getName yields the fully qualified binary name, such as
    // com.finance.home.presentation.view.list.models.divider.FullDividerView, as the registered
    // key.
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.FullDividerView.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.FullDividerViewModelBuilder.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.FullDividerViewModel_.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.FullDividerView_MembersInjector.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.ProductDividerView.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.ProductDividerViewModelBuilder.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.ProductDividerViewModel_.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.SpaceView.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.SpaceViewModelBuilder.class.getName(), waxInfo);
    registerWaxDim(com.finance.home.presentation.view.list.models.divider.SpaceViewModel_.class.getName(), waxInfo);
  }
}
