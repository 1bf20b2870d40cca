package com.finance.sdk.home.skyline.bean;

/**
 * Common properties of home shelf events, built with {@link Builder}; unset ones stay null and are
 * left out of the event.
 */
public class BaseTrackEvent {
    private static final String PAGE_HOME = "首页";

    private Integer new_index;
    private String new_name;
    private String new_url;
    private String fund_product_code;
    private String group_name;
    private String page_name;
    private String tab_name;

    public static class Builder {
        private final BaseTrackEvent event = new BaseTrackEvent();

        public Builder new_index(int index) {
            event.new_index = index;
            return this;
        }

        public Builder new_name(String name) {
            event.new_name = name;
            return this;
        }

        public Builder new_url(String url) {
            event.new_url = url;
            return this;
        }

        public Builder fund_product_code(String code) {
            event.fund_product_code = code;
            return this;
        }

        public Builder group_name(String name) {
            event.group_name = name;
            return this;
        }

        /** Marks the event as sent from the home page. */
        public Builder page_name() {
            event.page_name = PAGE_HOME;
            return this;
        }

        public Builder tab_name(String name) {
            event.tab_name = name;
            return this;
        }

        public BaseTrackEvent build() {
            return event;
        }
    }
}
