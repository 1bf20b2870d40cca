/*
 * Caller-side contract for one request: parseResponse turns a 200 body into T, then onSuccess or
 * onFailure is delivered, and onFinish ends it.
 */
package com.jalvotra.financessdk.mode.remote;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public interface ResponseHandle<T> {

    T parseResponse(byte[] responseBody) throws UnsupportedEncodingException;

    void onStart();

    void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error);

    void onSuccess(String statusInfo, Header[] headers, T result);

    void onFinish();

}
