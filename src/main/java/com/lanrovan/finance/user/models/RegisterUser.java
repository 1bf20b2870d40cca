package com.lanrovan.finance.user.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class RegisterUser implements Marshal {
    @FieldId(1)
    public String mobile;
    @FieldId(2)
    public String code;
    @FieldId(3)
    public String pwd;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.mobile = (String) object;
                break;
            case 2:
                this.code = (String) object;
                break;
            case 3:
                this.pwd = (String) object;
                break;
        }
    }
}
