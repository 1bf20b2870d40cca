package com.lanrovan.android.bbs.lib.profession.remote.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The groups (types) of the bookkeeping ("jz") home tab, each with its own feed. */
public class BBSJzTypeVO {
    /** The server sends the groups as "list". */
    @SerializedName("list")
    public List<DataBean> data;

    public static boolean isEmpty(List<DataBean> list) {
        return list == null || list.isEmpty();
    }

    public static class DataBean {
        public int id;
        public String name;

        /** Types are the same type when their ids are. */
        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && ((DataBean) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
