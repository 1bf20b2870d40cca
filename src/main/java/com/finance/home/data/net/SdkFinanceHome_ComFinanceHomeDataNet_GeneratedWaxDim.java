package com.finance.home.data.net;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim: 注册本包中的类
 */
@Keep
public class SdkFinanceHome_ComFinanceHomeDataNet_GeneratedWaxDim extends WaxDim {

    /**
     * init(4) equals the four registrations below. Only interfaces are registered here;
     * ConfigApi.Impl and the provider classes are not.
     */
    public SdkFinanceHome_ComFinanceHomeDataNet_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim(com.finance.home.data.net.Api.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.net.ConfigApi.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.net.ConfigApiCloudApi_.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.net.FundApi.class.getName(),waxInfo);

    }
}
