package com.finance.sdk.home.model;

import java.util.List;

/**
 * Quote lines for the home marquee.
 */
public class MarqueeInfoList {
    private List<MarqueeInfo> list;

    public List<MarqueeInfo> getList() {
        return list;
    }

    public static class MarqueeInfo {
        private String title;
        private String titleColor;
        private String desc1;
        private String desc2;
        private String desc3;
        private String color;
        private int style;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getDesc3() {
            return desc3;
        }

        public String getColor() {
            return color;
        }

        public int getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }
    }
}
