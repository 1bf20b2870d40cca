/*
 * Holds one feed item read from a JSON object: author details, content, links, post time and
 * counters. When the feed is a forward, it also holds the forwarded item. Numbers missing from the
 * JSON stay -1. like and likes can be changed after parsing with setLike and setLikes.
 */
package com.jalvotra.caimibbssdk.data;

import org.json.JSONObject;

public class BBSViewFeed {

    /**
     * Read from "islike"; -1 when absent. This is separate from likes, which is the count.
     */
    private int like = -1;

    private String feedId = "";
    private String authorId = "";
    private String author = "";
    private String authorUrl = "";
    private String authorAvatar = "";
    /**
     * Read from "verify"; -1 when absent.
     */
    private int verify = -1;
    private String content = "";
    private String thumbUrl = "";
    private String threadUrl = "";
    private String feedUrl = "";
    private String from = "";
    private String title = "";
    private String postTime = "";
    /**
     * 1 marks a forward; only then is forwardData built.
     */
    private int isForward = 0;
    private int relay = -1;
    private int replies = -1;
    private int likes = -1;

    /**
     * Null unless isForward was 1.
     */
    private ViewFeedForward forwardData;

    public BBSViewFeed () {}

    /**
     * jsonObject must not be null. optString with no default gives "" for a missing key, so every
     * string field ends up non-null.
     */
    public BBSViewFeed(JSONObject jsonObject) {
        this.like = jsonObject.optInt("islike",-1);
        feedId = jsonObject.optString("feedId","");
        authorId = jsonObject.optString("authorid","");
        author = jsonObject.optString("author");
        authorUrl = jsonObject.optString("authorUrl");
        authorAvatar = jsonObject.optString("authorAvatar");
        verify = jsonObject.optInt("verify",-1);
        content = jsonObject.optString("content");
        thumbUrl = jsonObject.optString("thumbUrl");
        threadUrl = jsonObject.optString("threadUrl");
        feedUrl = jsonObject.optString("feedUrl");
        from = jsonObject.optString("from");
        title = jsonObject.optString("title");
        postTime = jsonObject.optString("postTime");
        isForward = jsonObject.optInt("isForward",0);
        relay = jsonObject.optInt("relay",-1);
        replies = jsonObject.optInt("replies",-1);
        likes = jsonObject.optInt("likes",-1);
        if (1 == isForward) {
            // A missing "forwardData" gives null here, and ViewFeedForward then keeps its own
            // defaults. So forwardData is never null when isForward is 1.
            final JSONObject forward = jsonObject.optJSONObject("forwardData");
            forwardData = new ViewFeedForward(forward);
        }
    }

    public int getLike() {
        return like;
    }

    /**
     * Only changes this object's field.
     */
    public void setLike(int like) {
        this.like = like;
    }

    public String getFeedId() {
        return feedId;
    }


    public String getAuthor() {
        return author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getVerify() {
        return verify;
    }

    public String getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getFrom() {
        return from;
    }

    public String getTitle() {
        return title;
    }

    public String getPostTime() {
        // Turns the entity "&nbsp;" into a plain space, e.g. "3&nbsp;min" becomes "3 min".
        return postTime.replaceAll("&nbsp;"," ");
    }

    /**
     * Returns the raw int flag, 1 for a forward.
     */
    public int getForward() {
        return isForward;
    }

    public int getRelay() {
        return relay;
    }

    public int getReplies() {
        return replies;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public ViewFeedForward getForwardData() {
        return forwardData;
    }

    @Override
    public String toString() {
        // Prints postTime raw, without the "&nbsp;" swap that getPostTime does.
        return "BBSViewFeed{" +
                "feedId='" + feedId + '\'' +
                ", authorid='" + authorId + '\'' +
                ", author='" + author + '\'' +
                ", authorUrl='" + authorUrl + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", verify='" + verify + '\'' +
                ", content='" + content + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", threadUrl='" + threadUrl + '\'' +
                ", feedUrl='" + feedUrl + '\'' +
                ", from='" + from + '\'' +
                ", title='" + title + '\'' +
                ", postTime='" + postTime + '\'' +
                ", isForward=" + isForward +
                ", relay=" + relay +
                ", replies=" + replies +
                ", likes=" + likes +
                ", mViewFeedForward=" + forwardData +
                '}';
    }
}
