/*
 * Carries a single order number, set through the constructor and replaceable through the setter;
 * no check is made on null or empty values.
 */
package com.quarevan.financial.util.ttdrecord;

import unnamed.NoObfuscate;

@NoObfuscate
public final class GetRecordDataReq
{
    private String orderNo;

    public GetRecordDataReq(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public final String getOrderNo()
    {
        return this.orderNo;
    }

    public final void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }
}
