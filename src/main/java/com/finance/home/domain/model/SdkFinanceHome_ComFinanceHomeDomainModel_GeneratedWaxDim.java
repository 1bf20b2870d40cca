package com.finance.home.domain.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.home.domain.model to their module sdk-finance-home.
 */
@Keep
public class SdkFinanceHome_ComFinanceHomeDomainModel_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDomainModel_GeneratedWaxDim() {
        super.init(14);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim("com.finance.home.domain.model.Announce", waxInfo);
        registerWaxDim("com.finance.home.domain.model.Banner", waxInfo);
        registerWaxDim("com.finance.home.domain.model.Classify", waxInfo);
        registerWaxDim("com.finance.home.domain.model.FuncStatus", waxInfo);
        registerWaxDim("com.finance.home.domain.model.HeadNewerIMG", waxInfo);
        registerWaxDim("com.finance.home.domain.model.Headline", waxInfo);
        registerWaxDim("com.finance.home.domain.model.HomeBottom", waxInfo);
        registerWaxDim("com.finance.home.domain.model.HomeFunc", waxInfo);
        registerWaxDim("com.finance.home.domain.model.MarketBanner", waxInfo);
        registerWaxDim("com.finance.home.domain.model.MarketInfo", waxInfo);
        registerWaxDim("com.finance.home.domain.model.ModelWithUser", waxInfo);
        registerWaxDim("com.finance.home.domain.model.NewerEntrance", waxInfo);
        registerWaxDim("com.finance.home.domain.model.Product", waxInfo);
        registerWaxDim("com.finance.home.domain.model.User", waxInfo);
    }
}
