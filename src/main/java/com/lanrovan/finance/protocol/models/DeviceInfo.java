package com.lanrovan.finance.protocol.models;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

/**
 * RPC model (packed by field id; also kept in the fund SDK's local msgpack cache).
 */
public class DeviceInfo implements Marshal {
    @FieldId(1)
    public String routerMac;
    @FieldId(2)
    public Integer netType;
    @FieldId(3)
    public String imei;
    @FieldId(4)
    public String mc;
    @FieldId(5)
    public String mac;
    @FieldId(6)
    public String imsi;
    @FieldId(7)
    public String serialNumber;
    @FieldId(8)
    public String aid;

    @Override
    public void decode(int fieldId, Object object) {
        switch (fieldId) {
            case 1:
                this.routerMac = (String) object;
                break;
            case 2:
                this.netType = (Integer) object;
                break;
            case 3:
                this.imei = (String) object;
                break;
            case 4:
                this.mc = (String) object;
                break;
            case 5:
                this.mac = (String) object;
                break;
            case 6:
                this.imsi = (String) object;
                break;
            case 7:
                this.serialNumber = (String) object;
                break;
            case 8:
                this.aid = (String) object;
                break;
        }
    }
}
