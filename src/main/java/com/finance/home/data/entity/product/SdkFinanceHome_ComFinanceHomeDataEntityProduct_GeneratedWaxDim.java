/*
 * Registers the fully qualified names of the eight bean classes in the product package with the
 * WaxDim base class, all paired with one shared WaxInfo built from the module name and its version
 * string.
 */
package com.finance.home.data.entity.product;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim: 注册本包中的类
 */
@Keep
public class SdkFinanceHome_ComFinanceHomeDataEntityProduct_GeneratedWaxDim extends WaxDim {

    public SdkFinanceHome_ComFinanceHomeDataEntityProduct_GeneratedWaxDim() {
        // The count passed to init matches the eight registerWaxDim calls below, so adding or
        // removing a bean means changing both.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        registerWaxDim(com.finance.home.data.entity.product.ClassifiesBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.IconBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.ItemBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.LabelBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.ProductsBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.RateBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.ShowDurationBean.class.getName(),waxInfo);

        registerWaxDim(com.finance.home.data.entity.product.StateBean.class.getName(),waxInfo);

    }
}
