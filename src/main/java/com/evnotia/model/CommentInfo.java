package com.evnotia.model;

/**
 * One reply to a post.
 */
public class CommentInfo {
    private long pid;
    private String authorNick;
    private Long postTimeMillis;
    private String message;

    public long getPid() {
        return pid;
    }

    public String getAuthorNick() {
        return authorNick;
    }

    public Long getPostTimeMillis() {
        return postTimeMillis;
    }

    public String getMessage() {
        return message;
    }
}
