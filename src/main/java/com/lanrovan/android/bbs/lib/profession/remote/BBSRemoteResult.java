package com.lanrovan.android.bbs.lib.profession.remote;

/** A forum server answer: its parsed data and the raw JSON it came from (for caching). */
public class BBSRemoteResult<T> {
    public final T data;
    public final String json;

    public BBSRemoteResult(T data, String rawJson) {
        this.data = data;
        this.json = rawJson;
    }
}
