package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/** The ad place above the fund positions: its picture and where a tap leads. */
public class FundPositionAdBean extends BaseBean {
    private AdData data;

    public AdData getData() {
        return data;
    }

    public static class AdData {
        private String picUrl;
        private String forwardUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }
    }
}
