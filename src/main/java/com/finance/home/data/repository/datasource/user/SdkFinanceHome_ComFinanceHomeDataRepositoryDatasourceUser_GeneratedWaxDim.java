/*
 * Registers the fully qualified names of the four user data classes in this package with the
 * WaxDim base class, under one shared WaxInfo. @Keep protects the class from code shrinking.
 */
package com.finance.home.data.repository.datasource.user;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceUser_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceUser_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");

        // Class names are used as keys, so renaming or moving one of these classes changes what is
        // registered.
        registerWaxDim(CacheUserDataStore.class.getName(), waxInfo);
        registerWaxDim(CloudUserDataStore.class.getName(), waxInfo);
        registerWaxDim(UserDataStoreFactory.class.getName(), waxInfo);
        registerWaxDim(UserDataStoreFactory_Factory.class.getName(), waxInfo);
    }
}
