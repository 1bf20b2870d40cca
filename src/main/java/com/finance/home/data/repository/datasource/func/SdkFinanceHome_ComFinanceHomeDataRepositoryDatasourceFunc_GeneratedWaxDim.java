/*
 * Registers the four classes of the func package with WaxDim when an instance is constructed. All
 * four share one WaxInfo created from a fixed name and version string.
 */
package com.finance.home.data.repository.datasource.func;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceFunc_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceFunc_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
    // Each registration uses the class's fully qualified name from getName, so renaming or moving
    // a class changes its registered key.
    registerWaxDim(CacheFirstFuncDataStore.class.getName(), waxInfo);
    registerWaxDim(CloudFuncDataStore.class.getName(), waxInfo);
    registerWaxDim(HomeFuncDataStoreFactory.class.getName(), waxInfo);
    registerWaxDim(HomeFuncDataStoreFactory_Factory.class.getName(), waxInfo);
  }
}
