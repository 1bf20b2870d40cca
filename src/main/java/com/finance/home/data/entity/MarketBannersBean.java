/*
 * Gson-mapped holder for a banners array; it extends no base bean.
 */
package com.finance.home.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketBannersBean {

    /**
     * The explicit key keeps parsing working if the field is renamed.
     */
    @SerializedName("banners")
    private List<MarketBannerBean> banners;

    public void setBanners(List<MarketBannerBean> banners) {
        this.banners = banners;
    }

    public List<MarketBannerBean> getBanners() {
        return banners;
    }
}
