package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class TypeProduct implements Marshal {
    @FieldId(1)
    public Integer typeId;
    @FieldId(2)
    public String typeName;
    @FieldId(3)
    public List<ProductTag> typeTags;
    @FieldId(4)
    public List<AppP2pProduct> appP2pProductList;
    @FieldId(5)
    public List<AppFund> appFundList;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.typeId = (Integer) object;
                break;
            case 2:
                this.typeName = (String) object;
                break;
            case 3:
                this.typeTags = (List<ProductTag>) object;
                break;
            case 4:
                this.appP2pProductList = (List<AppP2pProduct>) object;
                break;
            case 5:
                this.appFundList = (List<AppFund>) object;
                break;
        }
    }
}
