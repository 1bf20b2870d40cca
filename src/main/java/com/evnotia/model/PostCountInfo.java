package com.evnotia.model;

/**
 * Like, reply and share counts of a post.
 */
public class PostCountInfo {
    private int replies;

    public int getReplies() {
        return replies;
    }
}
