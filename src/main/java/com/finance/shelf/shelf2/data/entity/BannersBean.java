package com.finance.shelf.shelf2.data.entity;

import java.util.List;

/**
 * The configured list of shelf banners.
 */
public class BannersBean {
    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }
}
