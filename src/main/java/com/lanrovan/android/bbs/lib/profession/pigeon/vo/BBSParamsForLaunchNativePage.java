package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSURLLaunch": the link of the native page to open. */
public class BBSParamsForLaunchNativePage {
    public String url;
}
