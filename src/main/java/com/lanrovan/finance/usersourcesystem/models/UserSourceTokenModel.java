package com.lanrovan.finance.usersourcesystem.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class UserSourceTokenModel implements Marshal {
    @FieldId(1)
    public Integer sourceSystem;
    @FieldId(2)
    public String sourceAccount;
    @FieldId(3)
    public String token;
    @FieldId(4)
    public String refreshToken;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.sourceSystem = (Integer) object;
                break;
            case 2:
                this.sourceAccount = (String) object;
                break;
            case 3:
                this.token = (String) object;
                break;
            case 4:
                this.refreshToken = (String) object;
                break;
        }
    }
}
