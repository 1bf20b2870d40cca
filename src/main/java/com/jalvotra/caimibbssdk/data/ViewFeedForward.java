/*
 * Holds the forwarded item nested in a BBSViewFeed, read from its "forwardData" object. It gives
 * read access to author, verify mark, content, thumbnail link and title. Its string defaults
 * differ from the empty strings BBSViewFeed uses, so an absent value still shows as visible text.
 */
package com.jalvotra.caimibbssdk.data;

import java.io.Serializable;

import org.json.JSONObject;

public class ViewFeedForward  implements Serializable {

    /**
     * Every string field here defaults to " ", not "".
     */
    private String feedId = " ";

    private String authorId = " ";
    private String author = " ";
    private String authorUrl = " ";
    private String authorAvatar = " ";
    /**
     * 0 when absent, unlike BBSViewFeed, which uses -1.
     */
    private int verify = 0;
    private String content = " ";
    private String threadUrl = " ";
    private String thumbUrl = " ";
    private String feedUrl = " ";
    private String postTime = " ";
    private String title = " ";

    public ViewFeedForward(){}

    /**
     * A null json keeps all defaults. Missing keys fall back to a single space, and verify falls
     * back to 0.
     */
    public ViewFeedForward(JSONObject json){
        if(null != json) {
            authorId = json.optString("authorid"," ");
            author = json.optString("author"," ");
            authorUrl = json.optString("authorUrl"," ");
            authorAvatar = json.optString("authorAvatar"," ");
            verify = json.optInt("verify",0);
            content = json.optString("content"," ");
            thumbUrl = json.optString("thumbUrl"," ");
            threadUrl = json.optString("threadUrl"," ");
            feedUrl = json.optString("feedUrl"," ");
            title = json.optString("title"," ");
            postTime = json.optString("postTime"," ");
        }
    }

    @Override
    public String toString() {
        return "ViewFeedForward{" +
                "feedId='" + feedId + '\'' +
                ", authorid='" + authorId + '\'' +
                ", author='" + author + '\'' +
                ", authorUrl='" + authorUrl + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", verify=" + verify +
                ", content='" + content + '\'' +
                ", threadUrl='" + threadUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", feedUrl='" + feedUrl + '\'' +
                ", postTime='" + postTime + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public String getAuthor() {
        return author;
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

    public String getTitle() {
        return title;
    }
}
