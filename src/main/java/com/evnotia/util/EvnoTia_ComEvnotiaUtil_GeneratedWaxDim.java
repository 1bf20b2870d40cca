/*
 * Registers KeyBoardUtils, PostShareUtil and SpUtil with the WaxDim base under one shared WaxInfo,
 * after init(3), which equals the number of registrations.
 */
package com.evnotia.util;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaUtil_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaUtil_GeneratedWaxDim() {
    super.init(3);

    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(KeyBoardUtils.class.getName(), waxInfo);

    registerWaxDim(PostShareUtil.class.getName(), waxInfo);

    registerWaxDim(SpUtil.class.getName(), waxInfo);
  }
}
