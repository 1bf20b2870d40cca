package com.finance.sdk.home.view.mzbanner.transformer;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Maps the classes of package com.finance.sdk.home.view.mzbanner.transformer to their module sdk-wcb-home.
 */
@Keep
public class SdkWcbHome_ComFinanceSdkHomeViewMzbannerTransformer_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeViewMzbannerTransformer_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim("com.finance.sdk.home.view.mzbanner.transformer.ScaleYTransformer", waxInfo);
    }
}
