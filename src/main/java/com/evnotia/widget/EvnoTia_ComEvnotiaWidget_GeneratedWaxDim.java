/*
 * Registers this package's three classes by name against one WaxInfo that holds a module name and
 * a version string. The count passed to init, 3, matches the registrations, and @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.evnotia.widget;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * WaxDim插件生成的代码，登记本包各类所属的模块及版本
 *
 */
@Keep
public class EvnoTia_ComEvnotiaWidget_GeneratedWaxDim extends WaxDim{

    public EvnoTia_ComEvnotiaWidget_GeneratedWaxDim() {
        
    super.init(3);
WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
registerWaxDim(BasePagerAdapter.class.getName(), waxInfo);
registerWaxDim(MultiLineImeEditText.class.getName(), waxInfo);
registerWaxDim(Toolbar.class.getName(), waxInfo);
}
}
