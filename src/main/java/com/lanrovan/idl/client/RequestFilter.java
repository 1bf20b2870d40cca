package com.lanrovan.idl.client;

/**
 * Changes a request before it is sent (headers, dt); added to a callback's RequestFilterChain.
 */
public interface RequestFilter {

    void filter(RequestContext ctx);
}
