/*
 * Gson-mapped entrance config in the older layout: a funcs list of entries with an event code,
 * icon, name, link, error-handling string and an extend object that holds a tip. Because the entry
 * constructor is private, code can build entries only through the nested Builder. Builder(copy)
 * starts from an existing entry, so a caller can change a few fields and build a new one.
 */
package com.finance.home.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OldEntranceConfigBean {

    @SerializedName("funcs")
    private ArrayList<ConfigBean> funcs;

    public ArrayList<ConfigBean> getFuncs() {
        return funcs;
    }

    public void setFuncs(ArrayList<ConfigBean> funcs) {
        this.funcs = funcs;
    }

    public static class ConfigBean {

        @SerializedName("eventCode")
        private String eventCode;
        @SerializedName("iconSrc")
        private String iconSrc;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;
        /**
         * Nested object whose only key here is tip.
         */
        @SerializedName("extend")
        private ExtendBean extend;

        @SerializedName("errorHandle")
        private String errorHandle;

        /**
         * Copies every builder field through the public setters, so any field left unset on the
         * builder stays null.
         */
        private ConfigBean(Builder builder) {
            setEventCode(builder.eventCode);
            setIconSrc(builder.iconSrc);
            setName(builder.name);
            setUrl(builder.url);
            setExtend(builder.extend);
            setErrorHandle(builder.errorHandle);
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        public String getErrorHandle() {
            return errorHandle;
        }

        public void setErrorHandle(String errorHandle) {
            this.errorHandle = errorHandle;
        }

        public static final class Builder {
            private String eventCode;
            private String iconSrc;
            private String name;
            private String url;
            private ExtendBean extend;
            private String errorHandle;

            public Builder() {
            }

            /**
             * A null copy returns early and leaves all fields null, the same as the empty builder.
             */
            public Builder(ConfigBean copy) {
                if (copy == null) {
                    return;
                }
                this.eventCode = copy.getEventCode();
                this.iconSrc = copy.getIconSrc();
                this.name = copy.getName();
                this.url = copy.getUrl();
                // The ExtendBean reference is shared, not cloned, so editing its tip changes both
                // the source entry and the built one.
                this.extend = copy.getExtend();
                this.errorHandle = copy.getErrorHandle();
            }

            /**
             * Each setter returns this so calls can be chained; setting a field twice keeps the
             * last value.
             */
            public Builder eventCode(String val) {
                eventCode = val;
                return this;
            }

            public Builder iconSrc(String val) {
                iconSrc = val;
                return this;
            }

            public Builder name(String val) {
                name = val;
                return this;
            }

            public Builder url(String val) {
                url = val;
                return this;
            }

            public Builder extend(ExtendBean val) {
                extend = val;
                return this;
            }

            public Builder errorHandle(String val) {
                errorHandle = val;
                return this;
            }

            /**
             * Each call makes a new entry from the builder's current fields, so one builder can
             * yield several entries. For example, new Builder(old).url(u).build() equals old
             * except for url, and old itself is left unchanged.
             */
            public ConfigBean build() {
                return new ConfigBean(this);
            }
        }

        /**
         * Gson fills tip from the tip key of the extend object.
         */
        public static class ExtendBean {

            @SerializedName("tip")
            private String tip;

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }
        }
    }
}
