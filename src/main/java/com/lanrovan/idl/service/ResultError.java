/*
 * Holds an error code and message, tagged with field ids 1 and 2, and fills them from decoded
 * values through the Marshal decode callback.
 */
package com.lanrovan.idl.service;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

public final class ResultError implements Marshal {
    public ResultError(){
        this.code = null;
        this.msg = null;
    }
    public ResultError(String code,String msg){
        this.code  = code;
        this.msg = msg;
    }
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String msg;
    @Override
    public void decode(int fieldId, Object object) {
        // Unknown field ids are ignored; a non-String value throws ClassCastException.
        switch (fieldId) {
            case 1:
                this.code = (String) object;
                break;
            case 2:
                this.msg = (String) object;
                break;
        }
    }
}
