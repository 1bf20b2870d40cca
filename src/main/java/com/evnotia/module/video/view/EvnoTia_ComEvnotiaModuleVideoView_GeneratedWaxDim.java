/*
 * Registers five classes of this package with the WaxDim base under one shared WaxInfo, calling
 * init(5) first; that number matches the registrations below.
 */
package com.evnotia.module.video.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaModuleVideoView_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaModuleVideoView_GeneratedWaxDim() {
    super.init(5);

    // This single WaxInfo is passed to every registration in the constructor.
    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(ImgLegalCheckHelper.class.getName(), waxInfo);

    registerWaxDim(OnVideoPagerListener.class.getName(), waxInfo);

    registerWaxDim(PostVideoPlayer.class.getName(), waxInfo);

    registerWaxDim(VideoItemView.class.getName(), waxInfo);

    registerWaxDim(VideoLayoutManager.class.getName(), waxInfo);
  }
}
