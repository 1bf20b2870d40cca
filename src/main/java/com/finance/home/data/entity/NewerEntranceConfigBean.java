/*
 * Gson-mapped entrance config for new users: a funcs array whose entries carry an event code,
 * icon, link, title, description and an error-handling string. funcs has no setter, so code edits
 * it through the list that getFuncs returns.
 */
package com.finance.home.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewerEntranceConfigBean {

    @SerializedName("funcs")
    private ArrayList<ConfigBean> funcs;

    public ArrayList<ConfigBean> getFuncs() {
        return funcs;
    }

    /**
     * Unlike the entry in OldEntranceConfigBean, this one has title and desc in place of name and
     * extend, and it has no builder.
     */
    public static class ConfigBean {

        /**
         * Each SerializedName repeats its field name, which keeps the JSON keys fixed if the
         * fields are renamed.
         */
        @SerializedName("eventCode")
        private String eventCode;
        @SerializedName("iconSrc")
        private String iconSrc;
        @SerializedName("url")
        private String url;
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;
        @SerializedName("errorHandle")
        private String errorHandle;

        public String getEventCode() {
            return eventCode;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public String getIconSrc() {
            return iconSrc;
        }

        public void setIconSrc(String iconSrc) {
            this.iconSrc = iconSrc;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getErrorHandle() {
            return errorHandle;
        }

        public void setErrorHandle(String errorHandle) {
            this.errorHandle = errorHandle;
        }
    }
}
