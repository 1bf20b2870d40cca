package com.lanrovan.finance.product.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class WcbTypeTab implements Marshal {
    @FieldId(1)
    public Integer tabId;
    @FieldId(2)
    public List<TypeProduct> typeProducts;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.tabId = (Integer) object;
                break;
            case 2:
                this.typeProducts = (List<TypeProduct>) object;
                break;
        }
    }
}
