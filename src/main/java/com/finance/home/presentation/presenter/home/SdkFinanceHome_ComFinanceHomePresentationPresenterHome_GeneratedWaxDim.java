/*
 * Registers the class names of this package's home presenters and their injection factories with
 * the WaxDim base class, all under one shared WaxInfo. The constructor does all the work: it calls
 * init, builds the WaxInfo, then calls registerWaxDim once per class.
 */
package com.finance.home.presentation.presenter.home;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * The androidx Keep annotation makes code shrinking keep this class and its members.
 */
@Keep
public class SdkFinanceHome_ComFinanceHomePresentationPresenterHome_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationPresenterHome_GeneratedWaxDim() {
    // init receives 28, the same number as the registerWaxDim calls that follow, and it runs
    // before any registration.
    super.init(28);

    // A single WaxInfo, holding the module name sdk-finance-home and the string 4.2.1, is shared
    // by every registration below, so each class maps to the same object.
    WaxInfo retInfo = new WaxInfo("sdk-finance-home", "4.2.1");
// Entries come in pairs: a presenter, then its _Factory. Each is keyed by the fully qualified name
// from Class.getName(). Because the classes are referenced directly, a renamed or moved class
// changes its key with it.
registerWaxDim(com.finance.home.presentation.presenter.home.HeadNewerIMGPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HeadNewerIMGPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.Home2ProductPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.Home2ProductPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeAnnouncePresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeAnnouncePresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeBannerPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeBannerPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeBottomPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeBottomPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeFuncPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeFuncPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeHeadLinePresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeHeadLinePresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeMarketBannerPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeMarketBannerPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeNewerEntrancePresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeNewerEntrancePresenter_Factory.class.getName(), retInfo);
// The pairs from here to the end cover the welfare, product, refresh, refresh-user and title
// presenters, each followed by its factory.
registerWaxDim(com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeProductPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeProductPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeRefreshPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeRefreshPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter_Factory.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeTitlePresenter.class.getName(), retInfo);
registerWaxDim(com.finance.home.presentation.presenter.home.HomeTitlePresenter_Factory.class.getName(), retInfo);
  }
}
