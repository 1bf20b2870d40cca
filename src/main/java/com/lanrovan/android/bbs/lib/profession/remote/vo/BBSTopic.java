package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** The topics shown at the top of the forum home tab. */
public class BBSTopic {
    public List<DataBean> list;

    public static class DataBean {
        public String id;
        public String title;
        public String url;
    }
}
