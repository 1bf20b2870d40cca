package com.finance.home.domain.model;

import java.util.List;

/**
 * The forum headline block: a member entrance and a header line of forum titles.
 */
public class Headline {
    private Entrance entrance;
    private HeaderLine headerLine;

    public Entrance getEntrance() {
        return entrance;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }

    public HeaderLine getHeaderLine() {
        return headerLine;
    }

    public void setHeaderLine(HeaderLine headerLine) {
        this.headerLine = headerLine;
    }

    public static class Entrance {
        private String iconUrl;
        private String linkUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    public static class HeaderLine {
        private String iconUrl;
        private List<Header> list;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public List<Header> getList() {
            return list;
        }

        public void setList(List<Header> list) {
            this.list = list;
        }

        public static class Header {
            private String title;
            private String contentUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }
        }
    }
}
