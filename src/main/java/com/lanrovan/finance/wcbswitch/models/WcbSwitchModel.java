package com.lanrovan.finance.wcbswitch.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class WcbSwitchModel implements Marshal {
    @FieldId(1)
    public String reserveProductUrl;
    @FieldId(2)
    public Long reserveProductSwitch;
    @FieldId(3)
    public String fundAipUrl;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.reserveProductUrl = (String) object;
                break;
            case 2:
                this.reserveProductSwitch = (Long) object;
                break;
            case 3:
                this.fundAipUrl = (String) object;
                break;
        }
    }
}
