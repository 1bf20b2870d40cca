/*
 * Registers the four class names of the DI component package with the config SDK's WaxDim, all
 * sharing one WaxInfo built from a module name and version string. The argument to init equals the
 * number of registrations.
 */
package com.finance.home.presentation.internal.di.component;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationInternalDiComponent_GeneratedWaxDim extends WaxDim {
    public SdkFinanceHome_ComFinanceHomePresentationInternalDiComponent_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-home", "4.2.1");
        {
            registerWaxDim(com.finance.home.presentation.internal.di.component.ApplicationComponent.class.getName(), waxInfo);
        }

        {
            // Referenced by class literal, so this file compiles only when
            // DaggerApplicationComponent exists.
            registerWaxDim(com.finance.home.presentation.internal.di.component.DaggerApplicationComponent.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.internal.di.component.DaggerViewComponent.class.getName(), waxInfo);
        }

        {
            registerWaxDim(com.finance.home.presentation.internal.di.component.ViewComponent.class.getName(), waxInfo);
        }

    }
}
