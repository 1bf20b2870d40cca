/*
 * Request filter that adds a "dt" header, which RpcCall reads to choose the body encoder; any type
 * other than "p" sends "j".
 */
package com.lanrovan.idl.client;

import okhttp3.Request;

public class DTRequestFilter implements RequestFilter {

    private String dt = "p";

    public DTRequestFilter(String type){
        if(!"p".equals(type)){
            this.dt = "j";
        }
    }

    @Override
    public void filter(RequestContext ctx) {
        Request.Builder request = ctx.getRequestBuilder();
        request.addHeader("dt",dt);
    }

}
