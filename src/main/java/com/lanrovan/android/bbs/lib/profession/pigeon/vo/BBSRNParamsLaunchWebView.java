package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

/** "BBSLaunchWebView": the page to show in the app's web view. */
public class BBSRNParamsLaunchWebView {
    public String url;
}
