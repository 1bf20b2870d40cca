/*
 * Registers the four classes of the banner package with WaxDim when an instance is constructed.
 * All four share one WaxInfo built from a fixed name and version string.
 */
package com.finance.home.data.repository.datasource.banner;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceBanner_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceBanner_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
    // Each key is the class's fully qualified name from getName, so renaming or moving a class
    // changes its registered key.
    registerWaxDim(BannerDataStoreFactory.class.getName(), waxInfo);
    registerWaxDim(BannerDataStoreFactory_Factory.class.getName(), waxInfo);
    registerWaxDim(CacheFirstBannerDataStore.class.getName(), waxInfo);
    registerWaxDim(CloudBannerDataStore.class.getName(), waxInfo);
  }
}
