/*
 * Registers the ModelWithUser, ShelfFunc and User class names with WaxDim after init(3), all three
 * sharing one WaxInfo built from a module name and a version string.
 */
package com.finance.shelf.domain.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep //防止混淆和shrink把自动生成的类删除掉
public class MiroNia_ComFinanceShelfDomainModel_GeneratedWaxDim extends WaxDim{
  public MiroNia_ComFinanceShelfDomainModel_GeneratedWaxDim(){
    super.init(3);
    WaxInfo waxInfo=new WaxInfo("sdk-finance-shelf","4.4.35");
    registerWaxDim("com.finance.shelf.domain.model.ModelWithUser",waxInfo);
    registerWaxDim("com.finance.shelf.domain.model.ShelfFunc",waxInfo);
    registerWaxDim("com.finance.shelf.domain.model.User",waxInfo);
  }
}
