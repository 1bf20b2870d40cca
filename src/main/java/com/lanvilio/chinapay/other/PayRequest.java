package com.lanvilio.chinapay.other;

/** One payment request: the order it pays (may be null before it is known), the user, the order data. */
public class PayRequest {
    public final String orderId;
    public final String userId;
    public final String data;

    public PayRequest(String orderId, String userId, String data) {
        this.orderId = orderId;
        this.userId = userId;
        this.data = data;
    }
}
