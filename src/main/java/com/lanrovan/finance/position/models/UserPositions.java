package com.lanrovan.finance.position.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;
import java.util.List;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class UserPositions implements Marshal {
    @FieldId(1)
    public String totalAsset;
    @FieldId(2)
    public String totalIncome;
    @FieldId(3)
    public String amountBalance;
    @FieldId(4)
    public Boolean dataStatus;
    @FieldId(5)
    public Boolean syncStatus;
    @FieldId(6)
    public String exceptionTips;
    @FieldId(7)
    public String tips;
    @FieldId(8)
    public String oldMd5;
    @FieldId(9)
    public ShengxibaoBalance shengxibaoBalance;
    @FieldId(10)
    public HuoqibaoBalance huoqibaoBalance;
    @FieldId(11)
    public List<TypePosition> typePositions;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.totalAsset = (String) object;
                break;
            case 2:
                this.totalIncome = (String) object;
                break;
            case 3:
                this.amountBalance = (String) object;
                break;
            case 4:
                this.dataStatus = (Boolean) object;
                break;
            case 5:
                this.syncStatus = (Boolean) object;
                break;
            case 6:
                this.exceptionTips = (String) object;
                break;
            case 7:
                this.tips = (String) object;
                break;
            case 8:
                this.oldMd5 = (String) object;
                break;
            case 9:
                this.shengxibaoBalance = (ShengxibaoBalance) object;
                break;
            case 10:
                this.huoqibaoBalance = (HuoqibaoBalance) object;
                break;
            case 11:
                this.typePositions = (List<TypePosition>) object;
                break;
        }
    }
}
