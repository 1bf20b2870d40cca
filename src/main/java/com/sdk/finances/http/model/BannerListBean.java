package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * The banners of a list page.
 */
public class BannerListBean extends BaseBean {
    private ArrayList<BannerBean> banners;

    public ArrayList<BannerBean> getBanners() {
        return banners;
    }
}
