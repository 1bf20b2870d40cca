/*
 * Registers the ShelfDataMapper class name with WaxDim after init(1), using a WaxInfo built from a
 * module name and a version string.
 */
package com.finance.shelf.domain.mapper;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep //防止混淆和shrink把自动生成的类删除掉
public class MiroNia_ComFinanceShelfDomainMapper_GeneratedWaxDim extends WaxDim{
  public MiroNia_ComFinanceShelfDomainMapper_GeneratedWaxDim(){
    super.init(1);
    WaxInfo waxInfo=new WaxInfo("sdk-finance-shelf","4.4.35");
    registerWaxDim("com.finance.shelf.domain.mapper.ShelfDataMapper",waxInfo);
  }
}
