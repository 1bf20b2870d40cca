package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * The shelf banners of one type.
 */
public class BannerListBean extends BaseBean {
    public List<Banner> banners;

    public static class Banner {
        public int advertId;
        public String advertName;
        public String advertImgUrl;
        public String advertLinkUrl;
    }
}
