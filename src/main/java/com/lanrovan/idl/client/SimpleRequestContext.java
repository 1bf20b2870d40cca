/*
 * Plain RequestContext holding a request builder and a map of named values, with no filters,
 * cancel flag or result type; the builder stays null until set, and unknown names read as null.
 */
package com.lanrovan.idl.client;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SimpleRequestContext implements RequestContext {

    private Map<String,Object> ctxValues = new HashMap<String, Object>();
    private Request.Builder request = null;

    @Override
    public Object get(String name) {
        return ctxValues.get(name);
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return request;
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
