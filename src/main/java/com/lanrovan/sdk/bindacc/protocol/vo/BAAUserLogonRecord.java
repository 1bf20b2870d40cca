/*
 * One logon event, packed as a four-slot msgpack array with every slot required. equals and
 * hashCode use mId alone, so records that share an mId collapse to one entry in a HashSet even
 * when their times or names differ.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class BAAUserLogonRecord {
    @Index(0)
    @NotNullable
    public long logonTime;

    @Index(1)
    @NotNullable
    public String name;

    @Index(2)
    @NotNullable
    public String bankName;

    @Index(3)
    @NotNullable
    public long mId;

    @Override
    public String toString() {
        return "BAAUserLogonRecord{" +
                "logonTime=" + logonTime +
                ", name='" + name + '\'' +
                ", bankName='" + bankName + '\'' +
                ", mId=" + mId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // A non-record, or null, goes to Object.equals, so the result is false.
        return o instanceof BAAUserLogonRecord ? mId == ((BAAUserLogonRecord) o).mId : super.equals(o);
    }

    @Override
    public int hashCode() {
        // XOR of the high and low halves of mId, as Long.hashCode does; for example, mId
        // 0x100000001 gives 1 ^ 1 = 0.
        return (int) (mId ^ (mId >>> 32));
    }
}
