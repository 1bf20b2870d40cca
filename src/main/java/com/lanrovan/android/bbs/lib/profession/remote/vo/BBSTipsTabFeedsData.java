package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** A page of a question type's feed: questions, each with the answer shown for it. */
public class BBSTipsTabFeedsData {
    public List<DataBean> list;

    public static boolean isEmpty(BBSTipsTabFeedsData data) {
        return data == null || data.list == null || data.list.isEmpty();
    }

    public static class DataBean {
        public String questionId;
        public String title;
        public String answerId;
        public String nickName;
        public String summary;
        public int answerCount;
    }
}
