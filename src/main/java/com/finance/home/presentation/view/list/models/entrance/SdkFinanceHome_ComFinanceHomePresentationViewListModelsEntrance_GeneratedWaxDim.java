/*
 * Registers the class names of the seven FunctionBar and NewerEntrance types in this package with
 * the WaxDim base class, calling super.init before any registration. @Keep stops code shrinking
 * from removing the class or its constructor.
 */
package com.finance.home.presentation.view.list.models.entrance;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceHome_ComFinanceHomePresentationViewListModelsEntrance_GeneratedWaxDim extends WaxDim {
  public SdkFinanceHome_ComFinanceHomePresentationViewListModelsEntrance_GeneratedWaxDim() {
    super.init(7);
    // A single WaxInfo built from two fixed strings is shared by every registration below.
    WaxInfo waxInfo = new WaxInfo("sdk-finance-home","4.2.1");
    registerWaxDim(FunctionBar.class.getName(), waxInfo);
    registerWaxDim(FunctionBarModelBuilder.class.getName(), waxInfo);
    registerWaxDim(FunctionBarModel_.class.getName(), waxInfo);
    registerWaxDim(NewerEntrance.class.getName(), waxInfo);
    registerWaxDim(NewerEntranceModelBuilder.class.getName(), waxInfo);
    registerWaxDim(NewerEntranceModel_.class.getName(), waxInfo);
    registerWaxDim(NewerEntrance_ViewBinding.class.getName(), waxInfo);
  }
}
