/*
 * Registers six presenter-package class names with WaxDim under the same WaxInfo, which is built
 * from the module name and a version string; all of this work happens in the constructor. Four of
 * the names come from class literals, which need those classes to compile, and two are plain
 * strings. @Keep stops code shrinking from removing or renaming the class.
 */
package com.finance.shelf.presentation.presenter;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfPresentationPresenter_GeneratedWaxDim extends WaxDim {
    public MiroNia_ComFinanceShelfPresentationPresenter_GeneratedWaxDim() {
        super.init(6);
        WaxInfo info = new WaxInfo("sdk-finance-shelf", "4.4.35");
        this.registerWaxDim(com.finance.shelf.presentation.presenter.AbListFragmentPresenter.class.getName(), info);
        this.registerWaxDim("com.finance.shelf.presentation.presenter.BaseAdapterHelper", info);
        this.registerWaxDim("com.finance.shelf.presentation.presenter.BaseListAdapter", info);
        this.registerWaxDim(com.finance.shelf.presentation.presenter.DefaultFpListPresenter.class.getName(), info);
        this.registerWaxDim(com.finance.shelf.presentation.presenter.FunctionBarPresenter.class.getName(), info);
        this.registerWaxDim("com.finance.shelf.presentation.presenter.ShelfPresenter", info);
    }
}
