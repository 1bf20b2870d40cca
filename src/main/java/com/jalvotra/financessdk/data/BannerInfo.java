package com.jalvotra.financessdk.data;

/**
 * One page of a banner: its image, where a tap leads, its title and advert id.
 */
public class BannerInfo {
    public String imageUrl;
    public String link;
    public String title;
    public String type;

    /** An empty page, shown until the banners arrive. */
    public static BannerInfo newInstance() {
        return new BannerInfo();
    }
}
