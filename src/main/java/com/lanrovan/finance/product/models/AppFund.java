package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class AppFund implements Marshal {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String name;
    @FieldId(3)
    public String percentServenDay;
    @FieldId(4)
    public String incomeTenKWithHorizon;
    @FieldId(5)
    public String buyQuantityWithHorizon;
    @FieldId(6)
    public String avgYear;
    @FieldId(7)
    public String increaseRate;
    @FieldId(8)
    public String detailUrl;
    @FieldId(9)
    public List<ProductTag> tags;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.code = (String) object;
                break;
            case 2:
                this.name = (String) object;
                break;
            case 3:
                this.percentServenDay = (String) object;
                break;
            case 4:
                this.incomeTenKWithHorizon = (String) object;
                break;
            case 5:
                this.buyQuantityWithHorizon = (String) object;
                break;
            case 6:
                this.avgYear = (String) object;
                break;
            case 7:
                this.increaseRate = (String) object;
                break;
            case 8:
                this.detailUrl = (String) object;
                break;
            case 9:
                this.tags = (List<ProductTag>) object;
                break;
        }
    }
}
