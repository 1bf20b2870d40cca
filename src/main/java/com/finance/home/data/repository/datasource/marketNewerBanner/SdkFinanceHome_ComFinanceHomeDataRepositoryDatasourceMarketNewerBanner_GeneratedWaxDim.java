/*
 * Registers the four classes of the marketNewerBanner package with WaxDim when an instance is
 * constructed. All four share one WaxInfo made from a fixed name and version string.
 */
package com.finance.home.data.repository.datasource.marketNewerBanner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceMarketNewerBanner_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceMarketNewerBanner_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
    // Keys are the fully qualified class names from getName, so moving or renaming one of these
    // classes changes its registered key.
    registerWaxDim(CacheFirstMarketBannerDataStore.class.getName(), waxInfo);
    registerWaxDim(CloudMarketBannerDataStore.class.getName(), waxInfo);
    registerWaxDim(MarketBannerDataStoreFactory.class.getName(), waxInfo);
    registerWaxDim(MarketBannerDataStoreFactory_Factory.class.getName(), waxInfo);
  }
}
