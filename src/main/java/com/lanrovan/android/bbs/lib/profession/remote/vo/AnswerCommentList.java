package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/** A page of an answer's comments; the last comment's times are the cursor of the next page. */
public class AnswerCommentList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String userId;
        private String nickName;
        private String content;
        private long beginTime;
        private long rejectTime;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getRejectTime() {
            return rejectTime;
        }
    }
}
