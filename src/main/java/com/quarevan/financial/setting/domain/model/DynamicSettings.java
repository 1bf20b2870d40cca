/*
 * Domain model for dynamic settings: a list of groups, each with a name and a list of items whose
 * six string fields describe one entry. Items compare by value, so two items with the same field
 * contents are equal and hash alike, which lets them be matched by content in sets, maps and list
 * lookups.
 */
package com.quarevan.financial.setting.domain.model;

import android.text.TextUtils;

import java.util.List;

public class DynamicSettings {

    private List<Groups> groups;

    public List<Groups> getGroups() {
        return groups;
    }

    public void setGroups(List<Groups> groups) {
        this.groups = groups;
    }

    /**
     * A named group of items; items stays null until setItems is called.
     */
    public static class Groups {
        private String name;
        private List<Items> items;

        public void setName(String name) {
            this.name = name;

        }

        public List<Items> getItems() {
            return items;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        /**
         * One settings entry; all six fields are plain strings and any of them may be null.
         */
        public static class Items {
            private String title;
            private String subtitle;
            private String icon;
            private String url;
            private String type;
            private String extra;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }
            @Override
            public int hashCode() {
                // Fields are joined in order, with a null field written as the text null; for
                // example title "A" with the rest null hashes the string "Anullnullnullnullnull".
                String fullString = title+subtitle+icon+url+type+extra;
                // Items that are equal field by field join to the same string, so hashCode agrees
                // with equals.
                return (fullString == null ? "" : fullString).hashCode();
            }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                // Only another Items can match; TextUtils.equals treats two nulls as equal, so a
                // null field matches only another null.
                if (obj instanceof Items){
                    Items items = (Items) obj;
                    return TextUtils.equals(this.getTitle(), items.getTitle()) &&
                            TextUtils.equals(this.getSubtitle(), items.getSubtitle()) &&
                            TextUtils.equals(this.getIcon(), items.getIcon()) &&
                            TextUtils.equals(this.getUrl(), items.getUrl()) &&
                            TextUtils.equals(this.getType(), items.getType()) &&
                            TextUtils.equals(this.getExtra(), items.getExtra());
                }
                return false;
            }

        }
    }
}
