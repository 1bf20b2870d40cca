/*
 * Registers eight class names from this package with the config SDK's WaxDim. All eight share one
 * WaxInfo carrying a module name and a version string. Names come from Class.getName, so renaming
 * or moving any listed class changes the string that is registered. A class added to the package
 * is not registered unless a call is added here.
 */
package com.finance.home.presentation;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentation_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentation_GeneratedWaxDim() {
        // The argument 8 equals the number of registerWaxDim calls that follow.
        super.init(8);
        // A single WaxInfo object is passed to every registration below.
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        {
            // The braces are plain statement blocks; they introduce no variables and do not change
            // behavior.
            registerWaxDim(com.finance.home.presentation.ActionRecord.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.Constants.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.FinanceHomeLauncher.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.FinanceUI.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.FinanceUI_Factory.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.Preconditions.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.UIThread.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.UIThread_Factory.class.getName(), waxInfo);
        }

    }
}
