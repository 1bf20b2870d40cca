/*
 * Builds an HTTP request whose body is a UTF-8, URL-encoded form made from a string map. Callers
 * set the method, URL and parameters on the builder. buildInternal then takes the base request and
 * adds the form content type and the encoded body bytes. setParams encodes the map at once and
 * keeps only the resulting string, so later changes to the map are not seen. getParser refuses to
 * go on without a parser.
 */
package com.quarevan.financial.net.request;

import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.InternalRequest;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WcbFormRequestBuilder<T> extends RequestBuilder<T> {
    /**
     * Set as the body content type on each request built here, matching the UTF-8 bytes produced
     * by getBodyBytes.
     */
    private static final String contentType = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
    private String url;
    private String formBody;
    /**
     * Stays 0 unless setMethod is called; the base class reads it back through getMethod.
     */
    private int method = 0;

    public WcbFormRequestBuilder<T> setMethod(int method){
        this.method = method;
        return this;
    }
    @Override
    protected int getMethod() {
        return this.method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Returns the base builder type, so setMethod and setParams must be chained before this call,
     * not after it.
     */
    public RequestBuilder<T> setUrl(String url){
        this.url = url;
        return this;
    }

    public WcbFormRequestBuilder<T> setParams(Map<String, String> params){
        formBody = encodeParams(params);
        return this;
    }


    @Override
    protected InternalRequest<T> buildInternal() {
        // When setParams was never called the body is null; setParams(null) gives an empty string
        // and so a zero-length body.
        InternalRequest<T> request = super.buildInternal().setBodyContentType(contentType).setBody(getBodyBytes());
        return request;
    }

    @Override
    @Deprecated
    public RequestBuilder<T> setParser(ResponseParser<T> parser) {
        return super.setParser(parser);
    }

    @Override
    public ResponseParser<T> getParser() {
        ResponseParser<T> parser = super.getParser();
        if(parser == null){
            // Fails fast with IllegalArgumentException when no parser was set on the base builder.
            throw new IllegalArgumentException("No parser found!");
        }
        return parser;
    }

    private byte[] getBodyBytes() {
        byte[] body = null;
        try {
            if(formBody != null){
                // formBody is already a String, so toString returns it unchanged; if the encoding
                // exception were raised, body would stay null.
                body = formBody.toString().getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        return body;
    }

    private String encodeParams(Map<String, String> params) {
        String result = "";
        if(params == null){
            return result;
        }
        try {
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            Iterator<Map.Entry<String, String>> it = entrys.iterator();
            while(it.hasNext()){
                Map.Entry<String, String> entry = it.next();
                // Each pair is written as key=value followed by '&', the last pair included, in
                // the map's iteration order. For example, {a: "1 2", b: "x&y"} becomes
                // "a=1+2&b=x%26y&". A null key or value makes URLEncoder.encode throw
                // NullPointerException.
                String key = URLEncoder.encode(entry.getKey(), "utf-8");
                String value = URLEncoder.encode(entry.getValue(), "utf-8");
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
            result = sb.toString();
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }
}
