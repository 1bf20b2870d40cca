package com.lanrovan.android.finance.presentation.view.widget.banner;

/**
 * One page of a market banner: its link, its image and the event code reported when it shows.
 */
public class BannerInfo {
    public String path;
    public String imgPath;
    public String eventCode;
}
