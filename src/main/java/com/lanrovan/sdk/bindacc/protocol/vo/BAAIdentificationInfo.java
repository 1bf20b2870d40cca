/*
 * Terminal details gathered at user logon and sent as a fifteen-slot msgpack array. Every field is
 * optional and is either boxed or a String, so any unset field is packed as nil, and the receiver
 * can tell "not supplied" from a real zero or false. The slot numbers are the wire contract: a new
 * field needs the next free @Index, and reordering or reusing one would shift what the other side
 * reads.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 用户登陆时收集用户终端信息类
 */
@Message
public class BAAIdentificationInfo {
    @Index(0)
    @Optional
    public String idfa;

    /**
     * Boxed like devType, so it stays null when the value was not collected.
     */
    @Index(1)
    @Optional
    public Integer networkType;

    @Index(2)
    @Optional
    public String macAddress;

    /**
     * Boxed, so null means unknown rather than false.
     */
    @Index(3)
    @Optional
    public Boolean isBreak;

    @Index(4)
    @Optional
    public Integer devType;

    @Index(5)
    @Optional
    public String routeMac;

    @Index(6)
    @Optional
    public String idfv;

    @Index(7)
    @Optional
    public String version;

    @Index(8)
    @Optional
    public String pushToken;

    @Index(9)
    @Optional
    public String pushId;

    @Index(10)
    @Optional
    public String sdcardId;

    @Index(11)
    @Optional
    public String imsi;

    @Index(12)
    @Optional
    public String serialnumber;

    @Index(13)
    @Optional
    public String androidId;

    @Index(14)
    @Optional
    public String systeminfo;

    @Override
    public String toString() {
        return "BAAIdentificationInfo{" +
                "idfa='" + idfa + '\'' +
                ", networkType=" + networkType +
                ", macAddress='" + macAddress + '\'' +
                ", isBreak=" + isBreak +
                ", devType=" + devType +
                ", routeMac='" + routeMac + '\'' +
                ", idfv='" + idfv + '\'' +
                ", version='" + version + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", pushId='" + pushId + '\'' +
                ", sdcardId='" + sdcardId + '\'' +
                ", imsi='" + imsi + '\'' +
                ", serialnumber='" + serialnumber + '\'' +
                ", androidId='" + androidId + '\'' +
                ", systeminfo='" + systeminfo + '\'' +
                '}';
    }
}
