package com.finance.home.domain.model;

import java.util.List;

/**
 * One product of a home category: texts, tags and colours as the server sends them.
 */
public class Product {
    private String code;
    private String title;
    private int type;
    private String url;
    private String eventId;
    private String eventParam;
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    private String text1;
    private String text2;
    private String text3;
    private BgColor bgColor;
    private List<FpTag> topTags;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventParam() {
        return eventParam;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getTag4() {
        return tag4;
    }

    public void setTag4(String tag4) {
        this.tag4 = tag4;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public BgColor getBgColor() {
        return bgColor;
    }

    public void setBgColor(BgColor bgColor) {
        this.bgColor = bgColor;
    }

    public List<FpTag> getTopTags() {
        return topTags;
    }

    public void setTopTags(List<FpTag> topTags) {
        this.topTags = topTags;
    }

    public static class BgColor {
        private String text1;
        private String text2;
        private String text3;

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText3() {
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }
    }

    public static class FpTag {
        private String text;
        private String txColor;
        private String bgColor;
        private String fmColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTxColor() {
            return txColor;
        }

        public void setTxColor(String txColor) {
            this.txColor = txColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getFmColor() {
            return fmColor;
        }

        public void setFmColor(String fmColor) {
            this.fmColor = fmColor;
        }
    }
}
