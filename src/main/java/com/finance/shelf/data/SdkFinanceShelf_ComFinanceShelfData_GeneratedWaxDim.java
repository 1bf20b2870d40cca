package com.finance.shelf.data;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.data to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfData_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfData_GeneratedWaxDim() {
        super.init(0);
    }
}
