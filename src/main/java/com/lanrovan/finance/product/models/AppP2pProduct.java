package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class AppP2pProduct implements Marshal {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String name;
    @FieldId(3)
    public String minimumRate;
    @FieldId(4)
    public String investMentWithHorizon;
    @FieldId(5)
    public String buyQuantityWithHorizon;
    @FieldId(6)
    public Integer amountPercent;
    @FieldId(7)
    public Integer saleState;
    @FieldId(8)
    public Boolean showStep;
    @FieldId(9)
    public Long beginSaleTime;
    @FieldId(10)
    public Long nowTime;
    @FieldId(11)
    public String detailUrl;
    @FieldId(12)
    public List<ProductTag> tag;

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
                this.minimumRate = (String) object;
                break;
            case 4:
                this.investMentWithHorizon = (String) object;
                break;
            case 5:
                this.buyQuantityWithHorizon = (String) object;
                break;
            case 6:
                this.amountPercent = (Integer) object;
                break;
            case 7:
                this.saleState = (Integer) object;
                break;
            case 8:
                this.showStep = (Boolean) object;
                break;
            case 9:
                this.beginSaleTime = (Long) object;
                break;
            case 10:
                this.nowTime = (Long) object;
                break;
            case 11:
                this.detailUrl = (String) object;
                break;
            case 12:
                this.tag = (List<ProductTag>) object;
                break;
        }
    }
}
