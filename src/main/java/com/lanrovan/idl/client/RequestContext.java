package com.lanrovan.idl.client;

import unnamed.RequestBuilder;

/**
 * Per-request state shared with filters: the request builder and named values.
 */
public interface RequestContext {

    public RequestBuilder getRequestBuilder();

    public void setRequestBuilder(RequestBuilder request);

    public void put(String name,Object value);

    public Object get(String name);

}
