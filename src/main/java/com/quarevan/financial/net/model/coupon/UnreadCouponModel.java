/*
 * Mutable holder filled by UnreadCouponMapper with the message, link and coupon codes.
 */
package com.quarevan.financial.net.model.coupon;

import java.util.List;

public class UnreadCouponModel {

    public String message;
    public String url;
    public List<Integer> couponCodes;
}
