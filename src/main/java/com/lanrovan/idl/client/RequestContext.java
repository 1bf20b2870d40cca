/*
 * What a request filter can read and change: the OkHttp builder in progress plus named values
 * shared between filters.
 */
package com.lanrovan.idl.client;

import okhttp3.Request;

public interface RequestContext {

    public Request.Builder getRequestBuilder();

    public void setRequestBuilder(Request.Builder request);

    public void put(String name,Object value);

    public Object get(String name);

}
