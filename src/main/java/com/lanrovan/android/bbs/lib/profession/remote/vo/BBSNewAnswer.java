package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** The answer to posting an answer: the new answer's id. */
public class BBSNewAnswer {
    public DataBean data;

    public static class DataBean {
        public long pid;
    }
}
