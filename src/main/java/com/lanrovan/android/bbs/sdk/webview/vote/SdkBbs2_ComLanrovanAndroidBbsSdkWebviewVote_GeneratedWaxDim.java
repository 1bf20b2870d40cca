/*
 * Registers the names of the vote package's listener, middleware and value classes with the WaxDim
 * base, all against one WaxInfo built from "sdk-bbs2" and a version string, after init(3); @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.bbs.sdk.webview.vote;

import androidx.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWebviewVote_GeneratedWaxDim extends WaxDim {
  public SdkBbs2_ComLanrovanAndroidBbsSdkWebviewVote_GeneratedWaxDim() {
    super.init(3);
    WaxInfo bbs = new WaxInfo("sdk-bbs2", "10.0.2");
    registerWaxDim(BBSPostVoteListener.class.getName(), bbs);
    registerWaxDim(BBSPostVoteMiddleWare.class.getName(), bbs);
    registerWaxDim(BBSVoteVo.class.getName(), bbs);
  }
}
