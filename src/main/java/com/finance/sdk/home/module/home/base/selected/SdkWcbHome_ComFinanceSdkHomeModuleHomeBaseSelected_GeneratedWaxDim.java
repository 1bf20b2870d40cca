/*
 * Registers the selected-shelf contract, its fragment and its presenter under one shared WaxInfo.
 * The count passed to init matches the three registerWaxDim calls, and @Keep stops shrinkers from
 * removing or renaming the class.
 */
package com.finance.sdk.home.module.home.base.selected;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkWcbHome_ComFinanceSdkHomeModuleHomeBaseSelected_GeneratedWaxDim extends WaxDim {
    public SdkWcbHome_ComFinanceSdkHomeModuleHomeBaseSelected_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-home", "1.27.41");
        registerWaxDim(com.finance.sdk.home.module.home.base.selected.ISelectedShelf.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.home.base.selected.SelectedShelfFrag.class.getName(), waxInfo);
        registerWaxDim(com.finance.sdk.home.module.home.base.selected.SelectedShelfPresenter.class.getName(), waxInfo);
    }
}
