/*
 * Registers with WaxDim the class names of the cache-first and cloud config stores,
 * ConfigDataFactory and its _Factory counterpart. All share one WaxInfo holding the library name
 * and version string.
 */
package com.finance.shelf.shelf2.data.repository.datasource.config;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfShelf2DataRepositoryDatasourceConfig_GeneratedWaxDim extends WaxDim {
  public MiroNia_ComFinanceShelfShelf2DataRepositoryDatasourceConfig_GeneratedWaxDim() {
    // The argument 4 equals the number of registerWaxDim calls that follow.
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.4.35");
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.config.CacheFirstConfigDataStore",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.config.CloudConfigDataStore",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory_Factory",waxInfo);
  }
}
