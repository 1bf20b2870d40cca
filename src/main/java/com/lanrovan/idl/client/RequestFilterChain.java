/*
 * Holds two lists of request filters that RpcCall runs around body encoding. Before-filters see a
 * builder holding only the URL; after-filters see it with the POST body and sign header.
 */
package com.lanrovan.idl.client;

import java.util.ArrayList;
import java.util.List;

public class RequestFilterChain {

    private List<RequestFilter> beforeFilters = new ArrayList<RequestFilter>();
    private List<RequestFilter> afterFilters = new ArrayList<RequestFilter>();

    public synchronized void addAfter(RequestFilter filer){
        this.afterFilters.add(filer);
    }

    public synchronized void addBefore(RequestFilter filer){
        this.beforeFilters.add(filer);
    }

    public void filterAfter(RequestContext ctx) {
        // Filters run in the order they were added.
        for(RequestFilter filter:afterFilters){
            filter.filter(ctx);
        }
    }

    public void filterBefore(RequestContext ctx) {
        for(RequestFilter filter:beforeFilters){
            filter.filter(ctx);
        }
    }

}
