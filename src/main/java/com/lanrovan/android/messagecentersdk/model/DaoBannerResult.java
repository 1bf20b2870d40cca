package com.lanrovan.android.messagecentersdk.model;

import java.util.List;

/** The message server's banner list; also what the banner cache keeps. */
public class DaoBannerResult {
    public int code;
    public String error;
    public List<DaoBannerInfo> banners;
}
