/*
 * Calls init(3) on the WaxDim base, then registers the class names FinanceListFragment,
 * FpListFragment and ShelfFragment under one shared WaxInfo for "sdk-finance-shelf".
 */
package com.finance.shelf.presentation.fragment;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfPresentationFragment_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfPresentationFragment_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.4.35");
        registerWaxDim("com.finance.shelf.presentation.fragment.FinanceListFragment",waxInfo);
        registerWaxDim("com.finance.shelf.presentation.fragment.FpListFragment",waxInfo);
        registerWaxDim("com.finance.shelf.presentation.fragment.ShelfFragment",waxInfo);
    }
}
