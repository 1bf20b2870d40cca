/*
 * Registers the presentation classes with WaxDim under one WaxInfo, three in all to match the 3
 * passed to init. Constants is named by a string literal, so renaming that class is not checked by
 * the compiler.
 */
package com.finance.shelf.shelf2.presentation;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfShelf2Presentation_GeneratedWaxDim extends WaxDim {
  public MiroNia_ComFinanceShelfShelf2Presentation_GeneratedWaxDim() {
    super.init(3);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.4.35");
    registerWaxDim("com.finance.shelf.shelf2.presentation.Constants", waxInfo);
    Class clazz = UIThread.class;
    registerWaxDim(clazz.getName(), waxInfo);
    clazz = UIThread_Factory.class;
    registerWaxDim(clazz.getName(), waxInfo);
  }
}
