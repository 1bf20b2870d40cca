package com.finance.home.domain.model;

/**
 * The two newer-user entrances: the big one and, when configured, a small one (may be null).
 */
public class NewerEntrance {
    private final Entrance first;
    private final Entrance second;

    public NewerEntrance(Entrance first, Entrance second) {
        this.first = first;
        this.second = second;
    }

    public Entrance getFirst() {
        return first;
    }

    public Entrance getSecond() {
        return second;
    }

    public static class Entrance {
        private String url;
        private String icon;
        private String title;
        private String subtitle;
        private String tag;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
