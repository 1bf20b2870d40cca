package com.finance.home.domain.repository;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.home.domain.repository to their module sdk-finance-home.
 */
@Keep
public class SdkFinanceHome_ComFinanceHomeDomainRepository_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDomainRepository_GeneratedWaxDim() {
        super.init(11);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim("com.finance.home.domain.repository.AnnounceRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.BBSRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.BannerRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.FuncEntranceRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.HeadNewerIMGRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.MarketBannerRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.MarketInfoRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.ProductOldRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.ProductRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.StatusRepository", waxInfo);
        registerWaxDim("com.finance.home.domain.repository.UserRepository", waxInfo);
    }
}
