package com.lanrovan.finance.positiontrades.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class TradeItem implements Marshal {
    @FieldId(1)
    public String productName;
    @FieldId(2)
    public String amountValue;
    @FieldId(3)
    public String operationDesc;
    @FieldId(4)
    public String operationStatus;
    @FieldId(5)
    public String color;
    @FieldId(6)
    public Integer icon;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.productName = (String) object;
                break;
            case 2:
                this.amountValue = (String) object;
                break;
            case 3:
                this.operationDesc = (String) object;
                break;
            case 4:
                this.operationStatus = (String) object;
                break;
            case 5:
                this.color = (String) object;
                break;
            case 6:
                this.icon = (Integer) object;
                break;
        }
    }
}
