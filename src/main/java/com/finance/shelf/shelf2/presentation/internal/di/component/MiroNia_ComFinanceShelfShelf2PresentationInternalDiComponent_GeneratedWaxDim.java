package com.finance.shelf.shelf2.presentation.internal.di.component;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.shelf2.presentation.internal.di.component to their module sdk-finance-shelf.
 */
@Keep
public class MiroNia_ComFinanceShelfShelf2PresentationInternalDiComponent_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfShelf2PresentationInternalDiComponent_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
        registerWaxDim("com.finance.shelf.shelf2.presentation.internal.di.component.DaggerApplicationComponent", waxInfo);
    }
}
