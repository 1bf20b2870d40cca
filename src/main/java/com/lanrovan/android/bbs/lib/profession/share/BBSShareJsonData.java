package com.lanrovan.android.bbs.lib.profession.share;

import java.util.List;

/**
 * What to share: the page url, title, text, image and the channels allowed (share SDK codes:
 * 1 WeChat, 2 Moments, 3 Weibo, 4 QQ, 5 QZone; none means all).
 */
public class BBSShareJsonData {
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private List<Integer> shareTypes;
    private String extra;

    /** The channel of a share SDK code, or null for an unknown code. */
    public static BBSAuthType toAuthType(Integer shareType) {
        if (shareType == null) {
            return null;
        }
        switch (shareType) {
            case 1:
                return BBSAuthType.TYPE_WEIXIN;
            case 2:
                return BBSAuthType.TYPE_WEIXIN_CIRCLE;
            case 3:
                return BBSAuthType.TYPE_SINA_WEIBO;
            case 4:
                return BBSAuthType.TYPE_QQ;
            case 5:
                return BBSAuthType.TYPE_QQ_ZONE;
            default:
                return null;
        }
    }

    /** The share SDK code of a channel; 0 for null. */
    public static int toShareType(BBSAuthType authType) {
        if (authType == null) {
            return 0;
        }
        switch (authType) {
            case TYPE_WEIXIN:
                return 1;
            case TYPE_WEIXIN_CIRCLE:
                return 2;
            case TYPE_SINA_WEIBO:
                return 3;
            case TYPE_QQ:
                return 4;
            case TYPE_QQ_ZONE:
                return 5;
            default:
                return 0;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<Integer> getShareTypes() {
        return shareTypes;
    }

    public void setShareTypes(List<Integer> shareTypes) {
        this.shareTypes = shareTypes;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
