/*
 * Registers the seven types of this package, the data store interfaces plus the callback wrapper,
 * under one shared WaxInfo built from a module name and a version string. The constructor passes 7
 * to init, which matches the number of registerWaxDim calls. It then registers each class name,
 * taken from a class literal.
 */
package com.finance.home.data.repository.datasource;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepositoryDatasource_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDataRepositoryDatasource_GeneratedWaxDim() {
        super.init(7);
        WaxInfo info = new WaxInfo("sdk-finance-home","4.2.1");
        registerWaxDim(BannerDataStore.class.getName(), info);
        registerWaxDim(ClassifiesDataStore.class.getName(), info);
        registerWaxDim(HomeFuncDataStore.class.getName(), info);
        registerWaxDim(MarketBannerDataStore.class.getName(), info);
        registerWaxDim(ProductDataStore.class.getName(), info);
        registerWaxDim(RxConfigCallbackWrapper.class.getName(), info);
        registerWaxDim(UserDataStore.class.getName(), info);
    }
}
