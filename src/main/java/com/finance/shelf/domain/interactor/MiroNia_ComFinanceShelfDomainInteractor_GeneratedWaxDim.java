/*
 * Registers the AbInteractor and ShelfInteractor class names with WaxDim after init(2), sharing
 * one WaxInfo built from a module name and a version string.
 */
package com.finance.shelf.domain.interactor;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep //防止混淆和shrink把自动生成的类删除掉
public class MiroNia_ComFinanceShelfDomainInteractor_GeneratedWaxDim extends WaxDim{
  public MiroNia_ComFinanceShelfDomainInteractor_GeneratedWaxDim(){
    super.init(2);
    WaxInfo waxInfo=new WaxInfo("sdk-finance-shelf","4.4.35");
    registerWaxDim("com.finance.shelf.domain.interactor.AbInteractor",waxInfo);
    registerWaxDim("com.finance.shelf.domain.interactor.ShelfInteractor",waxInfo);
  }
}
