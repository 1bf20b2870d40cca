package com.finance.home.presentation.view.widget.banner;

/**
 * One page of the home banner: the advert id (or, for newer banners, newerId), its image, its
 * link and title.
 */
public class BannerInfo {
    public int id;
    public int newerId;
    public String bannerUrl;
    public String jumpUrl;
    public String title;
}
