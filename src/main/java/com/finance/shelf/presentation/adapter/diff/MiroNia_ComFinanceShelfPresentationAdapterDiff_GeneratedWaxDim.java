/*
 * Calls init(1) on the WaxDim base, then registers the ShelfDiffUtil class name under a WaxInfo
 * for "sdk-finance-shelf".
 */
package com.finance.shelf.presentation.adapter.diff;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfPresentationAdapterDiff_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfPresentationAdapterDiff_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.4.35");
        registerWaxDim("com.finance.shelf.presentation.adapter.diff.ShelfDiffUtil",waxInfo);
    }
}
