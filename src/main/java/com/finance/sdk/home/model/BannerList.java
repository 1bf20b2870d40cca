package com.finance.sdk.home.model;

import java.util.List;

/**
 * A list of banners under one key.
 */
public class BannerList {
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }
}
