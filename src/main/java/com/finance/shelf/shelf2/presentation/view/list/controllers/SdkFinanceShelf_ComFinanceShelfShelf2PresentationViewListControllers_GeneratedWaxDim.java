package com.finance.shelf.shelf2.presentation.view.list.controllers;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.shelf2.presentation.view.list.controllers to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfShelf2PresentationViewListControllers_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfShelf2PresentationViewListControllers_GeneratedWaxDim() {
        super.init(0);
    }
}
