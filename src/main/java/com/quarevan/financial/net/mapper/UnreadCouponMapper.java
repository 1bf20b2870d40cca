/*
 * Converts an unread-coupon response bean into its display model, shortening the message and
 * copying the coupon code list.
 */
package com.quarevan.financial.net.mapper;

import com.quarevan.financial.net.bean.coupon.UnreadCouponBean;
import com.quarevan.financial.net.model.coupon.UnreadCouponModel;
import com.quarevan.financial.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UnreadCouponMapper implements IMapper<UnreadCouponBean, UnreadCouponModel> {

    /**
     * Returns null for null input. The message goes through StringUtils.ellipsize with 32 and
     * "..." as arguments. couponCodes stays null when the bean has no list; otherwise it is a new
     * ArrayList, so later edits to the model's list leave the bean's list unchanged.
     */
    public UnreadCouponModel mapToModel(UnreadCouponBean unreadCouponBean) {
        if (unreadCouponBean == null) {
            return null;
        }
        UnreadCouponModel unreadCouponModel = new UnreadCouponModel();
        unreadCouponModel.message = StringUtils.ellipsize(unreadCouponBean.getMsg(), 32, "...");
        unreadCouponModel.url = unreadCouponBean.getUrl();
        if (unreadCouponBean.getCouponCodeList() != null) {
            List<Integer> couponCodes = new ArrayList<>();
            couponCodes.addAll(unreadCouponBean.getCouponCodeList());
            unreadCouponModel.couponCodes = couponCodes;
        }
        return unreadCouponModel;
    }

}
