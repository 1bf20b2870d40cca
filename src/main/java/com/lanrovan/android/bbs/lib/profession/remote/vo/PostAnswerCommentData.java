package com.lanrovan.android.bbs.lib.profession.remote.vo;

/** The answer to posting a comment on an answer: the question, answer and new comment ids. */
public class PostAnswerCommentData {
    private String tid;
    private String pid;
    private long id;

    public String getTid() {
        return tid;
    }
}
