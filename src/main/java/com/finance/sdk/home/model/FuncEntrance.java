package com.finance.sdk.home.model;

import java.util.List;

/**
 * Function entrance menus of the older home, as one Hive config value.
 */
public class FuncEntrance {
    private List<Func> funcs;

    public List<Func> getFuncs() {
        return funcs;
    }

    public static class Func {
        private String name;
        private String iconSrc;
        private String url;
        private String eventCode;
        private Extend extend;

        public String getName() {
            return name;
        }

        public String getIconSrc() {
            return iconSrc;
        }

        public String getUrl() {
            return url;
        }

        public String getEventCode() {
            return eventCode;
        }

        public Extend getExtend() {
            return extend;
        }
    }

    public static class Extend {
        private String tip;

        public String getTip() {
            return tip;
        }
    }
}
