package com.lanrovan.android.finance.domain.interactor;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.lanrovan.android.finance.domain.interactor to their module sdk-finance-shelf.
 * No class of this package is in this build, so none is registered.
 */
@Keep
public class MiroNia_ComLanrovanAndroidFinanceDomainInteractor_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComLanrovanAndroidFinanceDomainInteractor_GeneratedWaxDim() {
        super.init(0);
    }
}
