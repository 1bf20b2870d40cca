/*
 * Registers the fully qualified names of the four product data classes in this package with the
 * WaxDim base class, all under one shared WaxInfo built from two string constants. @Keep stops
 * code shrinking from stripping or renaming the class.
 */
package com.finance.home.data.repository.datasource.productV2;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceProductV2_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasourceProductV2_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");

        // getName gives the fully qualified class name, so moving or renaming any of these classes
        // changes the key that gets registered.
        registerWaxDim(CacheFirstClassifiesDataStore.class.getName(), waxInfo);
        registerWaxDim(ClassifiesDataFactory.class.getName(), waxInfo);
        registerWaxDim(ClassifiesDataFactory_Factory.class.getName(), waxInfo);
        registerWaxDim(CloudClassifiesDataStore.class.getName(), waxInfo);
    }
}
