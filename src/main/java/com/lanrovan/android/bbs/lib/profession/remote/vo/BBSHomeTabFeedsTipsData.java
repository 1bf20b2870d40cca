package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** Q&A tips shown above the home feed. */
public class BBSHomeTabFeedsTipsData {
    public List<DataBean> list;

    public static class DataBean {
        public String title;
        public String url;
    }
}
