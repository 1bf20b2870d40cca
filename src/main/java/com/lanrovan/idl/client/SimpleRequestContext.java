package com.lanrovan.idl.client;

import java.util.HashMap;
import java.util.Map;

import unnamed.RequestBuilder;

/**
 * RequestContext with no callback attached. The builder stays null until set, and unknown names
 * return null.
 */
public class SimpleRequestContext implements RequestContext {

    private Map<String,Object> ctxValues = new HashMap<String, Object>();
    private RequestBuilder request = null;

    @Override
    public Object get(String name) {
        return ctxValues.get(name);
    }

    @Override
    public RequestBuilder getRequestBuilder() {
        return request;
    }

    @Override
    public void put(String name, Object value) {
        ctxValues.put(name, value);
    }

    @Override
    public void setRequestBuilder(RequestBuilder request) {
        this.request = request;
    }

}
