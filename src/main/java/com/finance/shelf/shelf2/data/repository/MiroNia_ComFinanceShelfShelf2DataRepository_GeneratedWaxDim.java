/*
 * Registers with WaxDim the fully qualified names of the four repository classes and their
 * _Factory counterparts, all under one WaxInfo built from a library name and a version string. The
 * constructor does all the work. @Keep stops code shrinking from removing or renaming the class.
 */
package com.finance.shelf.shelf2.data.repository;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MiroNia_ComFinanceShelfShelf2DataRepository_GeneratedWaxDim extends WaxDim {
  public MiroNia_ComFinanceShelfShelf2DataRepository_GeneratedWaxDim() {
    // The argument 8 equals the number of registerWaxDim calls that follow.
    super.init(8);
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.4.35");
    registerWaxDim("com.finance.shelf.shelf2.data.repository.AnnounceDataRepository",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.AnnounceDataRepository_Factory",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.ConfigDataRepository",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.ConfigDataRepository_Factory",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.FuncDataRepository",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.FuncDataRepository_Factory",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.ProductDataRepository",waxInfo);
    registerWaxDim("com.finance.shelf.shelf2.data.repository.ProductDataRepository_Factory",waxInfo);
  }
}
