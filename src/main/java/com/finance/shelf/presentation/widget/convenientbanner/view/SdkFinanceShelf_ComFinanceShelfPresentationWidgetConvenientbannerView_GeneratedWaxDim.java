package com.finance.shelf.presentation.widget.convenientbanner.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.presentation.widget.convenientbanner.view to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationWidgetConvenientbannerView_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfPresentationWidgetConvenientbannerView_GeneratedWaxDim() {
        super.init(0);
    }
}
