/*
 * Registers the eight model classes of this package by name against one WaxInfo holding a module
 * name and version. The count passed to init, 8, matches the eight registrations, and @Keep
 * protects the class from code shrinking.
 */
package com.mellebex.model;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim插件生成的代码，登记本包各类所属的模块及版本
 *
 */
@Keep
public class MelleBex_ComMellebexModel_GeneratedWaxDim extends WaxDim{

    public MelleBex_ComMellebexModel_GeneratedWaxDim() {
        
    super.init(8);
WaxInfo waxInfo = new WaxInfo("sdk-wcb-investment", "1.0.23");
registerWaxDim(Banner.class.getName(), waxInfo);
registerWaxDim(BannerList.class.getName(), waxInfo);
// This entry is a literal name, so the compiler does not check that such a class exists, unlike
// the class-literal entries.
registerWaxDim("com.mellebex.model.FuncEntrance", waxInfo);
registerWaxDim(Function.class.getName(), waxInfo);
registerWaxDim(Notice.class.getName(), waxInfo);
registerWaxDim(Product.class.getName(), waxInfo);
registerWaxDim(ProductClassifyList.class.getName(), waxInfo);
registerWaxDim(UserLevel.class.getName(), waxInfo);
}
}
