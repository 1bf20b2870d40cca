package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/** One banner of the asset page: id, names, image and the page it opens. */
public class BannerBean extends BaseBean {
    private int id;
    private String name;
    private String bannerName;
    private String imgUrl;
    private String landingPageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }
}
