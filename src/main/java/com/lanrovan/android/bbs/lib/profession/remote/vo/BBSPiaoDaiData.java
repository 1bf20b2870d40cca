package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** The floating ad strip ("piaodai") of the forum tabs: one image linking to a page. */
public class BBSPiaoDaiData {
    public DataBean data;

    public static class DataBean {
        public String id;
        public String url;
        public String imageUrl;
    }

    /** True when there is no ad to show. */
    public static boolean isEmpty(BBSPiaoDaiData piaoDai) {
        return piaoDai == null || piaoDai.data == null;
    }
}
