package com.mellebex.model;

import java.util.List;

/**
 * The banners of the investment shelf.
 */
public class BannerList {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
