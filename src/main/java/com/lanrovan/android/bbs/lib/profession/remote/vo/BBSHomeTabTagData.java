package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** The tags (boards) offered on the forum home tab. */
public class BBSHomeTabTagData {
    public List<DataBean> list;

    public static class DataBean {
        public String id;
        public String name;
        public String url;
    }
}
