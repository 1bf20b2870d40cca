/*
 * Registers the repository classes of this package, each paired with its factory, under one shared
 * WaxInfo built from a module name and a version string. All of the work runs in the constructor.
 * It first calls the WaxDim init with the entry count, then makes one registerWaxDim call per
 * class name. Each name comes from a class literal, so renaming a class in code keeps its
 * registered name in step.
 */
package com.finance.home.data.repository;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomeDataRepository_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomeDataRepository_GeneratedWaxDim() {
        // The 24 here equals the number of registerWaxDim calls below: twelve repositories plus
        // one factory for each.
        super.init(24);
        // This single WaxInfo object is shared by every registration, so all entries carry the
        // same module name and version.
        WaxInfo info = new WaxInfo("sdk-finance-home","4.2.1");
        registerWaxDim(AnnounceDataRepository.class.getName(), info);
        registerWaxDim(AnnounceDataRepository_Factory.class.getName(), info);
        registerWaxDim(BBSDataRepository.class.getName(), info);
        registerWaxDim(BBSDataRepository_Factory.class.getName(), info);
        registerWaxDim(BannerDataRepository.class.getName(), info);
        registerWaxDim(BannerDataRepository_Factory.class.getName(), info);
        registerWaxDim(FuncEntranceDataRepository.class.getName(), info);
        registerWaxDim(FuncEntranceDataRepository_Factory.class.getName(), info);
        registerWaxDim(HeadNewerIMGDataRepository.class.getName(), info);
        registerWaxDim(HeadNewerIMGDataRepository_Factory.class.getName(), info);
        registerWaxDim(MarketBannerDataRepository.class.getName(), info);
        registerWaxDim(MarketBannerDataRepository_Factory.class.getName(), info);
        registerWaxDim(MarketInfoDataRepository.class.getName(), info);
        registerWaxDim(MarketInfoDataRepository_Factory.class.getName(), info);
        registerWaxDim(ProductDataOldRepository.class.getName(), info);
        registerWaxDim(ProductDataOldRepository_Factory.class.getName(), info);
        registerWaxDim(ProductDataRepository.class.getName(), info);
        registerWaxDim(ProductDataRepository_Factory.class.getName(), info);
        registerWaxDim(ProductV2DataRepository.class.getName(), info);
        registerWaxDim(ProductV2DataRepository_Factory.class.getName(), info);
        registerWaxDim(StatusDataRepository.class.getName(), info);
        registerWaxDim(StatusDataRepository_Factory.class.getName(), info);
        registerWaxDim(UserDataRepository.class.getName(), info);
        registerWaxDim(UserDataRepository_Factory.class.getName(), info);
    }
}
