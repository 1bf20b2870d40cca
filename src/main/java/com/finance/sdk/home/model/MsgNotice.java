package com.finance.sdk.home.model;

import java.util.List;

/**
 * Message notices shown in the home notice strip.
 */
public class MsgNotice {
    private List<MsgNoticeItem> noticeList;

    public List<MsgNoticeItem> getNoticeList() {
        return noticeList;
    }

    public static class MsgNoticeItem {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
