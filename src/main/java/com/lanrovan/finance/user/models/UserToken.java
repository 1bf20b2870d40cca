package com.lanrovan.finance.user.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.Date;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class UserToken implements Marshal {
    @FieldId(1)
    public String token;
    @FieldId(2)
    public Date tokenExpire;
    @FieldId(3)
    public String refreshToken;
    @FieldId(4)
    public Date refreshTokenExpire;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.token = (String) object;
                break;
            case 2:
                this.tokenExpire = (Date) object;
                break;
            case 3:
                this.refreshToken = (String) object;
                break;
            case 4:
                this.refreshTokenExpire = (Date) object;
                break;
        }
    }
}
