/*
 * Registers nine classes of this view package under one shared WaxInfo that holds the module name
 * and a version string. The constructor does all the work, calling init and then registerWaxDim
 * once per class; @Keep stops code shrinking from removing or renaming the class.
 */
package com.finance.sdk.home.module.home.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHomeView_GeneratedWaxDim extends WaxDim {

    public SdkWcbHome_ComFinanceSdkHomeModuleHomeView_GeneratedWaxDim(){
        super.init(9);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.20.81");
        // Named by a string literal rather than a class reference, so renaming that class does not
        // update this entry.
        registerWaxDim("com.finance.sdk.home.module.home.view.BannerViewHolder",waxInfo);
        registerWaxDim(FinanceProductItemWidget.class.getName(),waxInfo);
        registerWaxDim(FinanceProductPagerAdapter.class.getName(),waxInfo);
        registerWaxDim(FinanceProductSelectionWidget.class.getName(),waxInfo);
        registerWaxDim(FunctionEntranceBar.class.getName(),waxInfo);
        registerWaxDim(HomeCommonListView.class.getName(),waxInfo);
        registerWaxDim(HomeToolbar.class.getName(),waxInfo);
        registerWaxDim(MarqueeQuotesItemWidget.class.getName(),waxInfo);
        registerWaxDim(NoticeWidget.class.getName(),waxInfo);
    }
}
