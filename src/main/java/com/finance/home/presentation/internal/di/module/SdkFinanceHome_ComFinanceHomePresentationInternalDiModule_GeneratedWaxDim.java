/*
 * Registers, in its no-argument constructor, a fixed list of fully qualified class names from this
 * package with the WaxDim base class. It first calls init, then builds one WaxInfo and passes that
 * same instance with every name to registerWaxDim. The names are plain string literals, not Class
 * references, so renaming or moving one of these classes does not update its entry and raises no
 * compile error.
 */
package com.finance.home.presentation.internal.di.module;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationInternalDiModule_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationInternalDiModule_GeneratedWaxDim() {
    // init runs before any registration. The 34 passed here equals the number of registerWaxDim
    // calls below.
    super.init(34);

    // A single WaxInfo, built from the two literals here, is created once and shared by every
    // registration that follows, so all entries carry identical values.
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");

    // The ApplicationModule class comes first, followed by its factory classes in alphabetical
    // order.
    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiCacheFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiGenerateFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApplicationContextFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideClientFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideConfigApiFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideConfigApiGenerateFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideConfigCacheFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideDataCafeFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiCacheFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiGenerateFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvidePostExecutionThreadFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideThreadExecutorFactory", waxInfo);

    // The FinanceModule group has the same layout, with the module itself and then its factories.
    registerWaxDim("com.finance.home.presentation.internal.di.module.FinanceModule", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.FinanceModule_ProvidePostExecutionThreadFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.FinanceModule_ProvideThreadExecutorFactory", waxInfo);

    // The RepositoryModule group lists the module and its factory classes. These include every
    // RepositoryModule_Provide…Factory class shown in this package.
    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProductRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideAnnounceRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideBBSRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideBannerRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideFuncEntranceRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideHeadNewerIMGRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideMarketBannerRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideMarketInfoRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideProductOldRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideProductRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideStatusRepositoryFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideUserRepositoryFactory", waxInfo);

    // The ViewModule group is last and includes both view factory classes shown in this package.
    registerWaxDim("com.finance.home.presentation.internal.di.module.ViewModule", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ViewModule_ProvideContextFactory", waxInfo);

    registerWaxDim("com.finance.home.presentation.internal.di.module.ViewModule_ProvideResourcesFactory", waxInfo);

  }
}
