package com.mitator.frame4open.http.base;

/** Outcome of a platform request: its data, or a result code and message. */
public interface RequestListener {
    void onSuccess(Object data);

    void onError(int code, String msg);
}
