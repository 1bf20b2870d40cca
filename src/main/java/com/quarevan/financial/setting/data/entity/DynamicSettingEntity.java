package com.quarevan.financial.setting.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The settings page as the hive config describes it (the value of the accountSettings_logged or
 * accountSettings_unlogged entry): groups of rows, each row with its title, description, icon, link,
 * type and tag.
 */
public class DynamicSettingEntity implements Serializable {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean implements Serializable {
        private String groupName;
        private List<ItemsBean> items;

        public String getGroupName() {
            return groupName;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            private String title;
            private String description;
            private String iconUrl;
            private String linkUrl;
            private String type;
            private String tag;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getType() {
                return type;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
