package com.finance.shelf.shelf2.presentation.internal.di.module;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.shelf2.presentation.internal.di.module to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfShelf2PresentationInternalDiModule_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfShelf2PresentationInternalDiModule_GeneratedWaxDim() {
        super.init(0);
    }
}
