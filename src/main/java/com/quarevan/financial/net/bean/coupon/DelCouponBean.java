/*
 * Empty BaseBean subclass that adds no fields or methods.
 */
package com.quarevan.financial.net.bean.coupon;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class DelCouponBean extends BaseBean {
}
