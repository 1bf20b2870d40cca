package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * One product card of the finance lists: texts, tags and where a tap leads.
 */
public class FpItemBean extends BaseBean {
    private String code;
    private String title;
    private int type;
    private String url;
    private String text1;
    private String text2;
    private String text3;
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    private String bgColor;
    private String eventId;
    private String eventParam;
    private ArrayList<FpTagBean> topTags;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getTag4() {
        return tag4;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventParam() {
        return eventParam;
    }

    public ArrayList<FpTagBean> getTopTags() {
        return topTags;
    }
}
