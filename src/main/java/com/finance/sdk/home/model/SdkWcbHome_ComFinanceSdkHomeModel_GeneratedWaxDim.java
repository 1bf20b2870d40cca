/*
 * Registers the home module's data model classes, each by its fully qualified class name, against
 * one shared WaxInfo record that holds a module name and a version string. All the work happens in
 * the constructor, which calls init first and then registerWaxDim once per class. The @Keep
 * annotation stops code shrinkers from removing or renaming this class.
 */
package com.finance.sdk.home.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModel_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModel_GeneratedWaxDim() {
        // The argument 19 equals the number of registerWaxDim calls below, so adding or removing a
        // model class means changing both.
        super.init(19);
        // Every registration gets this one WaxInfo instance, so all these classes share the same
        // module name and version.
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim(com.finance.sdk.home.model.BankInfoList.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.Banner.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.BannerList.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.CollectState.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.FinanceProductList.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.FinancialProduct.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.FinancialTypeTag.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.FuncEntrance.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.FunctionEntrance.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.HomeAssetInfo.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.MarqueeInfoList.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.NewUserTask.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.NewcomerResource.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.Notice.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.Product.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.RecommendProductList.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.SearchWord.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.ToolbarLogo.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.model.UserLevel.class.getName(), waxInfo);
    }
}
