package com.finance.sdk.home.web.middleware.fundloading;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.sdk.home.web.middleware.fundloading to their module sdk-wcb-home.
 */
@Keep
public class SdkWcbHome_ComFinanceSdkHomeWebMiddlewareFundloading_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeWebMiddlewareFundloading_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.Api", waxInfo);
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.ComplianceLoadingConfig", waxInfo);
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.DataSource", waxInfo);
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.FundLoadingMiddleware", waxInfo);
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.FundLoadingMiddleware2", waxInfo);
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.IgnoreErrorConsumer", waxInfo);
        registerWaxDim("com.finance.sdk.home.web.middleware.fundloading.PullLatestConfigMapper", waxInfo);
    }
}
