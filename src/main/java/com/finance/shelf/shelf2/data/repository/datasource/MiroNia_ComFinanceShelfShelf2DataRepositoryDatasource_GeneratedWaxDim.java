/*
 * Registers with WaxDim the class names of five datasource types: three store types, the Rx
 * callback adapter and StoreHelper. All share a single WaxInfo holding the library name and
 * version string.
 */
package com.finance.shelf.shelf2.data.repository.datasource;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfShelf2DataRepositoryDatasource_GeneratedWaxDim extends WaxDim {
  public MiroNia_ComFinanceShelfShelf2DataRepositoryDatasource_GeneratedWaxDim() {
    // The argument 5 equals the number of registerWaxDim calls that follow.
    super.init(5);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.4.35");
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.ClassifiesDataStore",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.ConfigDataStore",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.RxConfigCallbackWrapper",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.ShelfFuncDataStore",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.datasource.StoreHelper",waxInfo);
  }
}
