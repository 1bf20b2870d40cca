package com.finance.home.data.entity;

import androidx.annotation.Keep;
import java.util.List;

/**
 * The home banner list.
 */
@Keep
public class BannerListBean extends HomeBaseBean {
    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }
}
