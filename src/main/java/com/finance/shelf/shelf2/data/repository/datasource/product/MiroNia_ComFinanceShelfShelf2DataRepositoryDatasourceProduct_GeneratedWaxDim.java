/*
 * Registers the product data store classes and the classifies factory classes with WaxDim, sharing
 * one WaxInfo for all of them. The 4 passed to init matches the four registerWaxDim calls that
 * follow.
 */
package com.finance.shelf.shelf2.data.repository.datasource.product;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfShelf2DataRepositoryDatasourceProduct_GeneratedWaxDim extends WaxDim {
  public MiroNia_ComFinanceShelfShelf2DataRepositoryDatasourceProduct_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
    Class clazz = CacheFirstClassifiesDataStore.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = ClassifiesDataFactory.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = ClassifiesDataFactory_Factory.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = CloudClassifiesDataStore.class;
    registerWaxDim(clazz.getName(), waxInfo);
  }

}
