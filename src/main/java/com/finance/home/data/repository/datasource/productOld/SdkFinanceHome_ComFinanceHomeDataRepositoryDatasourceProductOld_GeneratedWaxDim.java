/*
 * Registers the names of this package's four data store classes with WaxDim. Each registration
 * uses the same WaxInfo, built once from a module name and a version string.
 */
package com.finance.home.data.repository.datasource.productOld;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceProductOld_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceProductOld_GeneratedWaxDim() {
        // The 4 passed to init matches the four registerWaxDim calls that follow.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim(CacheFirstProductDataStore.class.getName(), waxInfo);
        registerWaxDim(CloudProductDataStore.class.getName(), waxInfo);
        registerWaxDim(ProductDataStoreFactory.class.getName(), waxInfo);
        registerWaxDim(ProductDataStoreFactory_Factory.class.getName(), waxInfo);
    }
}
