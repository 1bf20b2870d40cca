/*
 * Registers the four video-module types with the base WaxDim under one shared WaxInfo, sizing init
 * to that count. The presenter is named by a string literal that equals its fully qualified class
 * name.
 */
package com.evnotia.module.video;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaModuleVideo_GeneratedWaxDim extends WaxDim {

  public EvnoTia_ComEvnotiaModuleVideo_GeneratedWaxDim() {
    super.init(4);
    WaxInfo info = new WaxInfo("sdk-wcb-community", "1.3.14");
    registerWaxDim(DiscoveryVideoAct.class.getName(), info);
    registerWaxDim(DiscoveryVideoFrag.class.getName(), info);
    registerWaxDim("com.evnotia.module.video.DiscoveryVideoPresenter", info);
    registerWaxDim(IDiscoveryVideo.class.getName(), info);
  }
}
