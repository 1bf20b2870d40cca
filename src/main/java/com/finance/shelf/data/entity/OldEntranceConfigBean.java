package com.finance.shelf.data.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The configured function entrances of the shelf, one ConfigBean per entrance.
 */
public class OldEntranceConfigBean {
    private List<ConfigBean> entrances;

    public List<ConfigBean> getEntrances() {
        return entrances;
    }

    /**
     * Takes the configs in the collection's order; a null collection leaves no entrances.
     */
    public void setConfigs(Collection<ConfigBean> configs) {
        this.entrances = configs == null ? null : new ArrayList<>(configs);
    }

    public static class ConfigBean {
        private String key;
        private String title;
        private String iconUrl;
        private String targetUrl;
        private String description;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
