package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** One answer of a question, as the answer detail page shows it, with the reader's like and favourite. */
public class BBSAnswerDetail {
    public DataBean data;

    public static class DataBean {
        public long answerId;
        /** The question's title. */
        public String title;
        public boolean hasNext;
        public boolean hasPrevious;
        public boolean liked;
        public boolean favorited;
        public AnswerBean answer;
    }

    public static class AnswerBean {
        public long id;
        public String topicId;
        public long lastAnswerId;
        /** Where this answer stands among the question's answers, for asking for its neighbours. */
        public String cursor;
        public int likeCount;
        public int commentCount;
        /** The body: a JSON array of text and image labels. */
        public String content;
        public String userId;
        public String nickName;
    }
}
