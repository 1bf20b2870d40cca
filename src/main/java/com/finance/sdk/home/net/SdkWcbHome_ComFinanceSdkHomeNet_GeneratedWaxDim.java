package com.finance.sdk.home.net;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Registers this package's seven types under one shared module info. When a type is added or
 * removed, update the count given to init along with the list.
 */
@Keep
public class SdkWcbHome_ComFinanceSdkHomeNet_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeNet_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.27.41");
        registerWaxDim(ApiFactory.class.getName(), waxInfo);
        registerWaxDim(Constants.class.getName(), waxInfo);
        registerWaxDim(HomeAetherApi.class.getName(), waxInfo);
        registerWaxDim(HomeAkitaApi.class.getName(), waxInfo);
        registerWaxDim(HomeApi.class.getName(), waxInfo);
        registerWaxDim(HomeConfigApi.class.getName(), waxInfo);
        registerWaxDim(HomeHiveApi.class.getName(), waxInfo);
    }
}
