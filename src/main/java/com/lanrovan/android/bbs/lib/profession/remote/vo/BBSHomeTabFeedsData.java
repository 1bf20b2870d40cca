package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** A page of the forum home feed, newest first; the next page starts below the last id. */
public class BBSHomeTabFeedsData {
    public List<DataBean> list;

    public static class DataBean {
        public long id;
        public String title;
        public String author;
        public String url;
    }
}
