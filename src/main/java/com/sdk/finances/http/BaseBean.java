package com.sdk.finances.http;

/**
 * Base of the finance HTTP beans. dataType tells where a bean came from (DataObservables: 1 memory
 * cache, 2 disk cache, 3 network); timestamp is when it was fetched on this device and
 * serverTimestamp the server's time of the answer. None of the three is part of the JSON.
 */
public class BaseBean {

    private transient int dataType;
    private transient long timestamp;
    private transient long serverTimestamp;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }
}
