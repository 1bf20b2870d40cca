/*
 * When constructed, registers one shared WaxInfo under the fully qualified name of each of 23
 * classes in this package. Those classes are the error, header, item-name, load-more and
 * VIP-header views with their builders, models, injectors and view bindings. All entries point to
 * the same WaxInfo object, built from the two strings in the constructor. @Keep asks code
 * shrinkers to retain the class.
 */
package com.finance.home.presentation.view.list.models;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated file. Do not modify! */
@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModels_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewListModels_GeneratedWaxDim() {
    // The argument equals the number of registerWaxDim calls that follow.
    super.init(23);
    WaxInfo info = new WaxInfo("sdk-finance-home","4.2.1");
    // getName yields the package-qualified class name, so renaming or moving a listed class
    // changes the key it is registered under.
    registerWaxDim(com.finance.home.presentation.view.list.models.BaseEpoxyHolder.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ErrorView.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ErrorViewModelBuilder.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ErrorViewModel_.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ErrorView_MembersInjector.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ErrorView_ViewBinding.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.HeaderView.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.HeaderViewModelBuilder.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.HeaderViewModel_.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.HeaderView_ViewBinding.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ItemNameView.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ItemNameViewModelBuilder.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ItemNameViewModel_.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ItemNameView_MembersInjector.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.ItemNameView_ViewBinding.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.LoadMoreView.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.LoadMoreViewModelBuilder.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.LoadMoreViewModel_.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.LoadMoreView_ViewBinding.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.VipHeaderView.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.VipHeaderViewModelBuilder.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.VipHeaderViewModel_.class.getName(),info);
    registerWaxDim(com.finance.home.presentation.view.list.models.VipHeaderView_ViewBinding.class.getName(),info);
  }
}
