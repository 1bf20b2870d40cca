package com.lanrovan.android.financelib.http.vo;

/**
 * Base of the beans the finance requests return: where the data came from (dataType), when it was
 * received on this device (timestamp) and the server's time of the answer (serverTimestamp).
 */
public class BaseBean {
    /** The data came from the network. */
    public static final int DATA_TYPE_NETWORK = 0;
    /** The data came from the local cache. */
    public static final int DATA_TYPE_CACHE = 1;

    private int dataType;
    private long timestamp;
    private long serverTimestamp;
    /** How long a cached answer stays fresh (epoch ms), from the cache entry it was read from. */
    private long ttl;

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

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
