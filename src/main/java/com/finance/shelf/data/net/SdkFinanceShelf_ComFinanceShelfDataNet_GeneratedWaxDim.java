package com.finance.shelf.data.net;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.shelf.data.net to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfDataNet_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfDataNet_GeneratedWaxDim() {
        super.init(0);
    }
}
