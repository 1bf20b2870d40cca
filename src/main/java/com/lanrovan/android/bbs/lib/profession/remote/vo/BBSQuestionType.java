package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** The question types of the Q&A tab, each with its own feed. */
public class BBSQuestionType {
    public List<DataBean> list;

    public static boolean isEmpty(BBSQuestionType type) {
        return type == null || isEmpty(type.list);
    }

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
