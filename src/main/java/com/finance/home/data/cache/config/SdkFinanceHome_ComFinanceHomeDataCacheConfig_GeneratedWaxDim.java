/*
 * Registers the five cache config types with WaxDim: the ConfigCache interface, both caches and
 * their two factories. They share one "sdk-finance-home" WaxInfo, and init is called with the
 * count before registering.
 */
package com.finance.home.data.cache.config;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataCacheConfig_GeneratedWaxDim extends WaxDim {

    private static final int totalCount = 5;

    public SdkFinanceHome_ComFinanceHomeDataCacheConfig_GeneratedWaxDim() {
        super.init(totalCount);
        WaxInfo info = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim(ConfigCache.class.getName(), info);
        registerWaxDim(HawkConfigCache.class.getName(), info);
        registerWaxDim(HawkConfigCache_Factory.class.getName(), info);
        registerWaxDim(HomeFuncCache.class.getName(), info);
        registerWaxDim(HomeFuncCache_Factory.class.getName(), info);
    }
}
