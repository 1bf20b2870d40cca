package com.lanrovan.finance.position.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class TypePosition implements Marshal {
    @FieldId(1)
    public String typeName;
    @FieldId(2)
    public List<Position> positions;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.typeName = (String) object;
                break;
            case 2:
                this.positions = (List<Position>) object;
                break;
        }
    }
}
