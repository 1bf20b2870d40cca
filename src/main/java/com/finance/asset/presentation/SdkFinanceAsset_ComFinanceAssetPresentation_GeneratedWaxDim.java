/*
 * Runs init with 3, then registers three presentation class names under one shared WaxInfo. The
 * number passed to init equals the number of registerWaxDim calls that follow.
 */
package com.finance.asset.presentation;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentation_GeneratedWaxDim extends WaxDim {

    public SdkFinanceAsset_ComFinanceAssetPresentation_GeneratedWaxDim() {
        super.init(3);

        WaxInfo waxInfo;

        waxInfo = new WaxInfo("sdk-finance-asset", "3.5.21");
        registerWaxDim("com.finance.asset.presentation.SettingsActivity", waxInfo);
        // Takes the name from the class literal rather than a string, so renaming or moving
        // TransactionRecordActivity keeps this entry correct.
        registerWaxDim(TransactionRecordActivity.class.getName(), waxInfo);
        registerWaxDim("com.finance.asset.presentation.ViewType", waxInfo);
    }
}
