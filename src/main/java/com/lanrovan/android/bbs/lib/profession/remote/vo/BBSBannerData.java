package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** The Q&A tab's banners: each a picture with the link it opens. */
public class BBSBannerData {
    public List<DataBean> list;

    public static class DataBean {
        public String id;
        public String title;
        public String imageUrl;
        public String url;
    }
}
