package com.evnotia.model;

import java.util.List;


/**
 * A community post: author, texts, media, times and counts (postType 2 images, 3 video).
 */
public class PostInfo {
    private long sourceId;
    private int postType;
    private String title;
    private String summary;
    private String contentUrl;
    private String homePageUrl;
    private Integer communityUid;
    private String communityNickName;
    private String headImgUrl;
    private String picUrl;
    private List<String> postImgUrl;
    private String videoUrl;
    private Long postTime;
    private Long publishTime;
    private String formatPostTime;
    private String formatPublishTime;
    private int likes;
    private int replies;
    private int shares;
    private int views;
    private boolean likedStatus;
    private boolean hasConcerns;
    private boolean selfPost;

    public long getSourceId() {
        return sourceId;
    }

    public int getPostType() {
        return postType;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public Integer getCommunityUid() {
        return communityUid;
    }

    public String getCommunityNickName() {
        return communityNickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPostImgUrl() {
        return postImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getPostTime() {
        return postTime;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getFormatPostTime() {
        return formatPostTime;
    }

    public String getFormatPublishTime() {
        return formatPublishTime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isLikedStatus() {
        return likedStatus;
    }

    public void setLikedStatus(boolean likedStatus) {
        this.likedStatus = likedStatus;
    }

    public boolean isHasConcerns() {
        return hasConcerns;
    }

    public void setHasConcerns(boolean hasConcerns) {
        this.hasConcerns = hasConcerns;
    }

    public boolean isSelfPost() {
        return selfPost;
    }
}
