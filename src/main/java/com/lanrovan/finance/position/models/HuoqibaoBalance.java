package com.lanrovan.finance.position.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class HuoqibaoBalance implements Marshal {
    @FieldId(1)
    public Integer show;
    @FieldId(2)
    public String expectYearRate;
    @FieldId(3)
    public String yesterdayIncome;
    @FieldId(4)
    public String amountBalance;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.show = (Integer) object;
                break;
            case 2:
                this.expectYearRate = (String) object;
                break;
            case 3:
                this.yesterdayIncome = (String) object;
                break;
            case 4:
                this.amountBalance = (String) object;
                break;
        }
    }
}
