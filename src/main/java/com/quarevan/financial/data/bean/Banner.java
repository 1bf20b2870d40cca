package com.quarevan.financial.data.bean;

import java.util.List;

/**
 * Hive banners; {@link SettingExtraGroup} is one group of extra rows of the account settings page
 * (hive key "user_settings").
 */
public class Banner {

    public static class SettingExtraGroup {
        private String groupName;
        private List<SettingExtraItem> data;

        public String getGroupName() {
            return groupName;
        }

        public List<SettingExtraItem> getData() {
            return data;
        }
    }

    /** One row: texts, the link it opens and the event tracked on a tap. */
    public static class SettingExtraItem {
        private String title;
        private String subtitle;
        private String explain;
        private String androidUrl;
        private String eventCode;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getExplain() {
            return explain;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public String getEventCode() {
            return eventCode;
        }
    }
}
