/*
 * Registers three classes of this package with the WaxDim base under one shared WaxInfo; init
 * receives 3, matching the registrations. DiscoveryPresenter is named by a literal string rather
 * than a class reference.
 */
package com.evnotia.module.page;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 该类在编译期自动生成，登记本包中的类。
 */
@Keep
public class EvnoTia_ComEvnotiaModulePage_GeneratedWaxDim extends WaxDim {
    public EvnoTia_ComEvnotiaModulePage_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");
        registerWaxDim(DiscoveryFrag.class.getName(), waxInfo);
        registerWaxDim("com.evnotia.module.page.DiscoveryPresenter", waxInfo);
        registerWaxDim(IDiscovery.class.getName(), waxInfo);
    }
}
