/*
 * Base implementation of the per-request callback that RpcCall drives. It captures the result type
 * from the subclass's generic argument. It owns the request builder and filter chain that RpcCall
 * fills in before sending. It also holds a name-to-value map that filters can share, and a cancel
 * flag that stops responses from being delivered.
 */
package com.lanrovan.idl.client;

import com.lanrovan.idl.service.ResultError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

abstract public class BaseCallback<T> implements Callback<T> {

    private boolean cancel = false;
    private Request.Builder request = null;
    private final Type type;
    private final RequestFilterChain filerChain = new RequestFilterChain();
    private final Map<String, Object> ctxValues = new HashMap<String, Object>();

    /**
     * Reads T from the subclass, so new BaseCallback<User>(){} yields User; a subclass whose
     * direct superclass is not parameterized fails the ParameterizedType cast here.
     */
    public BaseCallback(){
        Type genType =  getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) genType;
        type = pt.getActualTypeArguments()[0];
    }

    @Override
    public void addAfterFiler(RequestFilter filter) {
        this.filerChain.addAfter(filter);
    }

    @Override
    public void addBeforeFiler(RequestFilter filter) {
        this.filerChain.addBefore(filter);
    }

    @Override
    public void cancel() {
        // Only sets the flag; RpcCall and ResponseReply check it before sending, and before
        // handing on results or errors.
        cancel = true;
    }

    @Override
    public void caught(ResultError error,Throwable e) {
    }

    @Override
    public Object get(String name) {
        return ctxValues.get(name);
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return request;
    }

    @Override
    public RequestFilterChain getRequestFilterChain() {
        return filerChain;
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public boolean isCancel() {
        return cancel;
    }

    @Override
    public void put(String name, Object value) {
        ctxValues.put(name, value);
    }

    @Override
    public void setRequestBuilder(Request.Builder request) {
        this.request = request;
    }

}
