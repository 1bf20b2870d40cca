package com.finance.home.data.entity;

import androidx.annotation.Keep;
import java.util.List;

/**
 * The forum headline and the member entrance of the home.
 */
@Keep
public class HeadlineMemberEntranceBean extends HomeBaseBean {
    private EntranceVoBean entranceVo;
    private HeaderLineVoBean headerLineVo;

    public EntranceVoBean getEntranceVo() {
        return entranceVo;
    }

    public void setEntranceVo(EntranceVoBean entranceVo) {
        this.entranceVo = entranceVo;
    }

    public HeaderLineVoBean getHeaderLineVo() {
        return headerLineVo;
    }

    public void setHeaderLineVo(HeaderLineVoBean headerLineVo) {
        this.headerLineVo = headerLineVo;
    }

    @Keep
    public static class EntranceVoBean {
        private String iconUrl;
        private String linkUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    @Keep
    public static class HeaderLineVoBean {
        private String iconUrl;
        private List<ListBean> list;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Keep
        public static class ListBean {
            private String title;
            private String contentUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }
        }
    }
}
