package com.lanrovan.finance.toprecomm.models;

import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class WacbaoTopPro implements Marshal {
    @FieldId(1)
    public String name;
    @FieldId(2)
    public List<ProductTag> fundTags;
    @FieldId(3)
    public String safeDesc;
    @FieldId(4)
    public Integer tradeType;
    @FieldId(5)
    public String tradeCode;
    @FieldId(6)
    public Integer saleState;
    @FieldId(7)
    public String detailUrl;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.name = (String) object;
                break;
            case 2:
                this.fundTags = (List<ProductTag>) object;
                break;
            case 3:
                this.safeDesc = (String) object;
                break;
            case 4:
                this.tradeType = (Integer) object;
                break;
            case 5:
                this.tradeCode = (String) object;
                break;
            case 6:
                this.saleState = (Integer) object;
                break;
            case 7:
                this.detailUrl = (String) object;
                break;
        }
    }
}
