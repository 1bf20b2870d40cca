package com.mellebex.module.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim插件生成的代码，登记本包各类所属的模块及版本
 *
 */
@Keep
public class MelleBex_ComMellebexModuleBase_GeneratedWaxDim extends WaxDim{

    public MelleBex_ComMellebexModuleBase_GeneratedWaxDim() {
        
    // The count passed to init matches the ten classes registered below. Update both together when
    // a class in this package is added or removed.
    super.init(10);
WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
registerWaxDim(BaseAct.class.getName(), waxInfo);
registerWaxDim(BaseDialogFrag.class.getName(), waxInfo);
registerWaxDim(BaseFrag.class.getName(), waxInfo);
registerWaxDim(BasePresenter.class.getName(), waxInfo);
registerWaxDim(IBaseMiddleView.class.getName(), waxInfo);
registerWaxDim(IBasePresenter.class.getName(), waxInfo);
registerWaxDim(IBaseView.class.getName(), waxInfo);
registerWaxDim(LazyLoadFrag.class.getName(), waxInfo);
registerWaxDim(PassiveLoadFrag.class.getName(), waxInfo);
registerWaxDim(ViewBaseImpl.class.getName(), waxInfo);
}
}
