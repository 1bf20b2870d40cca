package com.lanrovan.finance.positiontrades.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class TradesListInfo implements Marshal {
    @FieldId(1)
    public Boolean hasNextPage;
    @FieldId(2)
    public List<PositionTrade> positionTrades;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.hasNextPage = (Boolean) object;
                break;
            case 2:
                this.positionTrades = (List<PositionTrade>) object;
                break;
        }
    }
}
