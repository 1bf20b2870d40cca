package com.lanrovan.idl.client;

import com.lanrovan.idl.service.ResultError;

import java.lang.reflect.Type;

/**
 * The last parameter of every RPC method: receives the result or the error, and carries the
 * request context (builder, filters, named values) of that one call.
 */
public interface Callback<T> extends RequestContext {

    void onSuccess(T result);

    void caught(ResultError error, Throwable e);

    Type getType();

    void cancel();

    boolean isCancel();

    RequestFilterChain getRequestFilterChain();

    void addBeforeFiler(RequestFilter filter);

    void addAfterFiler(RequestFilter filter);
}
