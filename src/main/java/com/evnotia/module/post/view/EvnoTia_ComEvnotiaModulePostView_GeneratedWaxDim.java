/*
 * Registers this package's two view classes with the base WaxDim under one shared WaxInfo; the
 * count passed to init equals the number of registerWaxDim calls that follow.
 */
package com.evnotia.module.post.view;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaModulePostView_GeneratedWaxDim extends WaxDim {

  public EvnoTia_ComEvnotiaModulePostView_GeneratedWaxDim() {
    super.init(2);
    WaxInfo info = new WaxInfo("sdk-wcb-community", "1.3.14");
    registerWaxDim(ImgLegalCheckHelper.class.getName(), info);
    registerWaxDim(PostItemView.class.getName(), info);
  }
}
