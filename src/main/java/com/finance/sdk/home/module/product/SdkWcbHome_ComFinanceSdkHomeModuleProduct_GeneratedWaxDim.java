/*
 * Registers the three classes of the product package under one WaxInfo holding the module name and
 * a version string, all from the constructor; @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.finance.sdk.home.module.product;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleProduct_GeneratedWaxDim extends WaxDim {

    public SdkWcbHome_ComFinanceSdkHomeModuleProduct_GeneratedWaxDim(){
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home","1.20.81");
        registerWaxDim(FinanceProductFrag.class.getName(),waxInfo);
        registerWaxDim(FinanceProductPresenter.class.getName(),waxInfo);
        registerWaxDim(IFinanceProduct.class.getName(),waxInfo);
    }
}
