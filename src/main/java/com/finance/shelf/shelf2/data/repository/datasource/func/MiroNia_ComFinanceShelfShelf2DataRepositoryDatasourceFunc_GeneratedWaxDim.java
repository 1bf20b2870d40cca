/*
 * Registers the func data store classes and their factory classes with WaxDim, all under one
 * shared WaxInfo. The 4 passed to init matches the four registerWaxDim calls that follow.
 */
package com.finance.shelf.shelf2.data.repository.datasource.func;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfShelf2DataRepositoryDatasourceFunc_GeneratedWaxDim extends WaxDim {
  public MiroNia_ComFinanceShelfShelf2DataRepositoryDatasourceFunc_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
    Class clazz = CacheFirstFuncDataStore.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = CloudFuncDataStore.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = ShelfFuncDataFactory.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = ShelfFuncDataFactory_Factory.class;
    registerWaxDim(clazz.getName(), waxInfo);
  }

}
