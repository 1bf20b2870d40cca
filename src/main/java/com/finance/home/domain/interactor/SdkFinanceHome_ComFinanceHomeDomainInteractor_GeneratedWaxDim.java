package com.finance.home.domain.interactor;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.home.domain.interactor to their module sdk-finance-home.
 */
@Keep
public class SdkFinanceHome_ComFinanceHomeDomainInteractor_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDomainInteractor_GeneratedWaxDim() {
        super.init(33);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim("com.finance.home.domain.interactor.GetAnnounce", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetAnnounce_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetClassifies", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetClassifies_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFinanceProduct", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFinanceProduct_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFuncEntrance", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFuncEntrance_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFuncStatus", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFuncStatus_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFundProduct", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetFundProduct_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHeadNewerIMG", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHeadNewerIMG_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHeaderLine", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHeaderLine_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHomeBanner", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHomeBanner_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHomeBottom", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetHomeBottom_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetMarketNewerBanner", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetMarketNewerBanner_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetNewerEntrance", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetNewerEntrance_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetNewerWelfare", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetNewerWelfare_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetOldProduct", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetOldProduct_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetUser", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.GetUser_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.RefreshUser", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.RefreshUser_Factory", waxInfo);
        registerWaxDim("com.finance.home.domain.interactor.UseCase", waxInfo);
    }
}
