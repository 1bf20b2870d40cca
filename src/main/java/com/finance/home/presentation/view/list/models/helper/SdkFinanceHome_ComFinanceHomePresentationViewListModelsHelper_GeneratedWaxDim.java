/*
 * Registers the fully qualified names of the five helper classes, which are DisplayHelper,
 * ResourceProvider and TextHelper along with two factories, under one shared WaxInfo module
 * record.
 */
package com.finance.home.presentation.view.list.models.helper;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsHelper_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewListModelsHelper_GeneratedWaxDim() {
    // The argument 5 equals the number of registerWaxDim calls that follow.
    super.init(5);
    WaxInfo module = new WaxInfo("sdk-finance-home","4.2.1");
    registerWaxDim("com.finance.home.presentation.view.list.models.helper.DisplayHelper",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.helper.DisplayHelper_Factory",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.helper.ResourceProvider",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.helper.TextHelper",module);
    registerWaxDim("com.finance.home.presentation.view.list.models.helper.TextHelper_Factory",module);
  }
}
