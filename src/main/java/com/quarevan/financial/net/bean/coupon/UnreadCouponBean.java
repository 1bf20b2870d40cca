package com.quarevan.financial.net.bean.coupon;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * The answer of "/finance/operate/unreadcoupon.do": the tip text, the page it opens, its
 * background and the codes of the unread coupons.
 */
public class UnreadCouponBean extends BaseBean {
    private String msg;
    private String url;
    private String bgImageUrl;
    private List<Integer> couponCodeList;

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public List<Integer> getCouponCodeList() {
        return couponCodeList;
    }
}
