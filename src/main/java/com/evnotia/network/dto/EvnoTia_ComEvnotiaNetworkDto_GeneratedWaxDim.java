/*
 * Registers the three classes AttentionReq, CommentReq and PraiseReq with the WaxDim base under
 * one shared WaxInfo, after init(3), which equals the number of registrations.
 */
package com.evnotia.network.dto;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class EvnoTia_ComEvnotiaNetworkDto_GeneratedWaxDim extends WaxDim {
  public EvnoTia_ComEvnotiaNetworkDto_GeneratedWaxDim() {
    super.init(3);

    WaxInfo waxInfo = new WaxInfo("sdk-wcb-community", "1.3.14");

    registerWaxDim(AttentionReq.class.getName(), waxInfo);

    registerWaxDim(CommentReq.class.getName(), waxInfo);

    registerWaxDim(PraiseReq.class.getName(), waxInfo);
  }
}
