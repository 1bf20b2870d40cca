package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * Turns a network response into a result or an error.
 */
public interface ResponseParser<T> {
    Response<T> parse(NetworkResponse response);
}
