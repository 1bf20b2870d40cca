/*
 * Registers the ten base types of this package, including the presenter and view interfaces, with
 * the WaxDim base class from its constructor, all tied to one shared WaxInfo.
 */
package com.evnotia.module.base;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaModuleBase_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaModuleBase_GeneratedWaxDim() {
        // 10 matches the ten registerWaxDim calls.
        super.init(10);
        WaxInfo info=new WaxInfo("sdk-wcb-community","1.3.14");
            // getName ties each entry to the real class, so a rename is picked up at compile time.
            registerWaxDim(BaseAct.class.getName(),info);
            registerWaxDim(BaseDialogFrag.class.getName(),info);
            registerWaxDim(BaseFrag.class.getName(),info);
            registerWaxDim(BasePresenter.class.getName(),info);
            registerWaxDim(IBaseMiddleView.class.getName(),info);
            registerWaxDim(IBasePresenter.class.getName(),info);
            registerWaxDim(IBaseView.class.getName(),info);
            registerWaxDim(LazyLoadFrag.class.getName(),info);
            registerWaxDim(PassiveLoadFrag.class.getName(),info);
            registerWaxDim(ViewBaseImpl.class.getName(),info);
    }
}
