/*
 * Registers seven class names from this package with one shared WaxInfo, built from a module name
 * and a version string, through the WaxDim base class. The number passed to init matches the seven
 * registerWaxDim calls below. @Keep keeps the class through code shrinking.
 */
package com.finance.home.presentation.view.fragment;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewFragment_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentationViewFragment_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        // The names are plain strings, so renaming or moving a class does not update them here.
        registerWaxDim("com.finance.home.presentation.view.fragment.BaseFragment", waxInfo);
        registerWaxDim("com.finance.home.presentation.view.fragment.Home2Fragment", waxInfo);
        registerWaxDim("com.finance.home.presentation.view.fragment.Home2Fragment_MembersInjector", waxInfo);
        registerWaxDim("com.finance.home.presentation.view.fragment.Home2Fragment_ViewBinding", waxInfo);
        registerWaxDim("com.finance.home.presentation.view.fragment.HomeFragment", waxInfo);
        registerWaxDim("com.finance.home.presentation.view.fragment.HomeFragment_MembersInjector", waxInfo);
        registerWaxDim("com.finance.home.presentation.view.fragment.HomeFragment_ViewBinding", waxInfo);
    }
}
