package com.finance.sdk.home.module.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleBase_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleBase_GeneratedWaxDim() {
        // 9 equals the count of registerWaxDim calls below; keep the two in step.
        super.init(9);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        // Interfaces such as IBaseView are registered the same way as classes.
        registerWaxDim(com.finance.sdk.home.module.base.BaseAct.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.BaseFrag.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.BasePresenter.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.IBaseMiddleView.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.IBasePresenter.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.IBaseView.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.LazyLoadFrag.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.PassiveLoadFrag.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.base.ViewBaseImpl.class.getName(), waxInfo);
    }
}
