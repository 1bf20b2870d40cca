package com.quarevan.financial.discovery.data.entity;

import java.util.List;

/**
 * The activity entrances of the discovery page: picture and the page it opens.
 */
public class ActivityEntranceBean {
    private List<EntranceBean> entrance;

    public List<EntranceBean> getEntrance() {
        return entrance;
    }

    public static class EntranceBean {
        private int id;
        private String imgUrl;
        private String linkUrl;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
