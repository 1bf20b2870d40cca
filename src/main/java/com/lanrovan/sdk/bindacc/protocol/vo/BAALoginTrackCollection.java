/*
 * Groups logon records with the time of their last update for msgpack transfer. Both slots are
 * optional.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAALoginTrackCollection {
    /**
     * A primitive long, so an absent value unpacks as 0 instead of null.
     */
    @Index(0)
    @Optional
    public long   lastUpdateTime;

    @Index(1)
    @Optional
    public List<BAAUserLogonRecord> loginTracks;

    @Override
    public String toString() {
        return "BAALoginTrackCollection{" +
                "lastUpdateTime=" + lastUpdateTime +
                ", loginTracks=" + loginTracks +
                '}';
    }
}
