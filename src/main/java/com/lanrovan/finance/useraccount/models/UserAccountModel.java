package com.lanrovan.finance.useraccount.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class UserAccountModel implements Marshal {
    @FieldId(1)
    public Integer verify;
    @FieldId(2)
    public Boolean bind;
    @FieldId(3)
    public String realName;
    @FieldId(4)
    public String idNo;
    @FieldId(5)
    public String mobile;
    @FieldId(6)
    public String email;
    @FieldId(7)
    public Integer mobileVerify;
    @FieldId(8)
    public Integer emailVerify;
    @FieldId(9)
    public String checkCode;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.verify = (Integer) object;
                break;
            case 2:
                this.bind = (Boolean) object;
                break;
            case 3:
                this.realName = (String) object;
                break;
            case 4:
                this.idNo = (String) object;
                break;
            case 5:
                this.mobile = (String) object;
                break;
            case 6:
                this.email = (String) object;
                break;
            case 7:
                this.mobileVerify = (Integer) object;
                break;
            case 8:
                this.emailVerify = (Integer) object;
                break;
            case 9:
                this.checkCode = (String) object;
                break;
        }
    }
}
