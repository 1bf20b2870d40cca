package com.finance.shelf;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelf_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelf_GeneratedWaxDim() {
        super.init(0);
    }
}
