package com.lanrovan.finance.position.models;

import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class Position implements Marshal {
    @FieldId(1)
    public String productName;
    @FieldId(2)
    public String proInfoDesc;
    @FieldId(3)
    public String proInfoValue;
    @FieldId(4)
    public String proInfoColor;
    @FieldId(5)
    public String marketValue;
    @FieldId(6)
    public String incomeDesc;
    @FieldId(7)
    public String incomeValue;
    @FieldId(8)
    public String incomeColor;
    @FieldId(9)
    public List<ProductTag> tags;
    @FieldId(10)
    public Integer typeId;
    @FieldId(11)
    public String productCode;
    @FieldId(12)
    public String detailUrl;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.productName = (String) object;
                break;
            case 2:
                this.proInfoDesc = (String) object;
                break;
            case 3:
                this.proInfoValue = (String) object;
                break;
            case 4:
                this.proInfoColor = (String) object;
                break;
            case 5:
                this.marketValue = (String) object;
                break;
            case 6:
                this.incomeDesc = (String) object;
                break;
            case 7:
                this.incomeValue = (String) object;
                break;
            case 8:
                this.incomeColor = (String) object;
                break;
            case 9:
                this.tags = (List<ProductTag>) object;
                break;
            case 10:
                this.typeId = (Integer) object;
                break;
            case 11:
                this.productCode = (String) object;
                break;
            case 12:
                this.detailUrl = (String) object;
                break;
        }
    }
}
