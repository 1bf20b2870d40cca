package com.lanrovan.finance.positiontrades.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class PositionTrade implements Marshal {
    @FieldId(1)
    public String title;
    @FieldId(2)
    public List<TradeItem> trades;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.title = (String) object;
                break;
            case 2:
                this.trades = (List<TradeItem>) object;
                break;
        }
    }
}
