/*
 * Turns each call on a service proxy into an asynchronous HTTP request. invoke builds the URL from
 * the app name, interface and method, then runs the callback's before-filters. It then encodes
 * every argument but the last into a signed body, runs the after-filters and enqueues the request.
 * ResponseReply later decodes the reply according to its "dt" header and hands either a value or a
 * ResultError to the callback. The callback passed last carries the builder, filters and result
 * type through the whole path.
 */
package com.lanrovan.idl.client;

import com.lanrovan.idl.common.Retry;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.idl.service.ServiceKeyUtil;
import com.lanrovan.pack.factory.Cast;
import com.lanrovan.pack.factory.CastFactory;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

/**
 * <p/>
 * rpc Invocation
 */
public class RpcCall implements InvocationHandler {

    private String appName;

    public RpcCall(String appName){
        this.appName = appName;
    }

    /**
     * Adapts OkHttp's outcome to the RPC callback; OkHttp calls it on its background threads once
     * the enqueued request finishes.
     */
    public static class ResponseReply implements okhttp3.Callback {

        protected final Callback<Object> callback;

        public ResponseReply(Callback<Object> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call request, IOException throwable) {
            // A cancelled request reports nothing, not even a network failure.
            if (callback.isCancel()) {
                return;
            }
            callback.caught(null, throwable);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body will not be read, so the response is closed here.
            if (callback.isCancel()) {
                Util.closeQuietly(response);
                return;
            }
            int code = response.code();
            // A 503 carrying an X-Maintenance header becomes a maintenance error without reading
            // the body; a 503 without that header takes the ordinary error path below.
            if (code == 503 && response.header("X-Maintenance") != null) {
                Util.closeQuietly(response);
                callback.caught(new ResultError("503", "服务维护中，请稍后再试"), null);
                return;
            }

            String dt = response.header("dt");
            // May be null here; the error branch tests for that and falls back to treating the
            // body as UTF-8 text.
            Cast cast = CastFactory.getCastHasNull(dt);
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // Length is -1 when unknown; anything beyond what a byte array can hold is rejected
            // before buffering.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
            }
            BufferedSource source = responseBody.source();
            byte[] bytes;
            // The whole body is read into memory, and the source is closed even if reading fails.
            try {
                bytes = source.readByteArray();
            } finally {
                Util.closeQuietly(source);
            }
            // With a declared length of 120, for example, reading only 100 bytes means the stream
            // was cut short.
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length and stream length disagree");
            }
            if (code >= 200 && code < 300) {
                try {
                    Type type = callback.getType();
                    // A callback typed on Void gets null without any decoding, so an empty body is
                    // accepted.
                    if(type == Void.class){
                        callback.onSuccess(null);
                    }else{
                        // Decode failures, and exceptions thrown by onSuccess itself, both end up
                        // in caught.
                        callback.onSuccess(cast.cast(bytes,callback.getType()));
                    }
                } catch (Exception e) {
                    callback.caught(null, e);
                }
            } else {
                try {
                    if (cast != null) {
                        // With a known encoding the body is decoded as a ResultError; otherwise
                        // the status becomes the code and the body text becomes the message, e.g.
                        // 404 with body "not found" gives ResultError("404", "not found").
                        callback.caught((ResultError) cast.cast(bytes, ResultError.class), null);
                    } else {
                        ResultError error = new ResultError(code + "", new String(bytes, "utf-8"));
                        callback.caught(error, null);
                    }
                } catch (Exception e) {
                    callback.caught(null, e);
                }
            }
        }
    }

    private void call(Request request, ResponseReply responseReply,boolean isRetry) {
        // A callback cancelled during filtering or encoding never sends the request.
        if (responseReply.callback.isCancel()) {
            return;
        }
        HttpTransport.ask(request, responseReply);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        Class<?>[] parameters = method.getParameterTypes();
        // The last parameter must be a Callback because results come back only through it; the
        // proxied method itself returns null.
        if(parameters.length == 0 || !Callback.class.isAssignableFrom(parameters[parameters.length - 1])){
            throw new IllegalArgumentException("RequestHandler should be the last parameter at: " + method.getName());
        }
        final Callback<Object> requestHandler = (Callback<Object>) args[parameters.length - 1];
        /**
         * 设置http requestBuilder
         */
        try{
            // Order matters: before-filters run on a builder holding only the URL, so a "dt"
            // header they add is present when writePack picks the encoder; after-filters then see
            // the final body and sign.
            requestHandler.setRequestBuilder(HttpTransport.builder(url(method)));
            requestHandler.getRequestFilterChain().filterBefore(requestHandler);
            requestHandler.setRequestBuilder(writePack(requestHandler.getRequestBuilder(), args));
            requestHandler.getRequestFilterChain().filterAfter(requestHandler);

            call(requestHandler.getRequestBuilder().build(), new ResponseReply(
                    requestHandler),method.isAnnotationPresent(Retry.class));
        }catch (Exception e){
            // Failures while building the URL, filtering or encoding reach the callback rather
            // than the proxy's caller.
            requestHandler.caught(null, e);
        }
        return null;
    }



    /**
     * Builds host, PATH_START, appName, PATH_SEP, service domain, PATH_SEP and method name in that
     * order; ServiceKeyUtil derives the domain from the interface's simple name.
     */
    public String url(Method method) throws Exception {
        Class<?> declaringClass = method.getDeclaringClass();
        String simpleName = declaringClass.getSimpleName();
        String methodName = method.getName();
        String serviceDomain = ServiceKeyUtil.getServiceDomainFromClass(simpleName);
        if(appName == null){
            throw new Exception("appName is null!");
        }
        String host = RpcAppLocation.get(appName);
        StringBuilder sb = new StringBuilder();
        sb.append(host).append(ServiceKeyUtil.PATH_START).append(appName)
                .append(ServiceKeyUtil.PATH_SEP)
                .append(serviceDomain).append(ServiceKeyUtil.PATH_SEP)
                .append(methodName);
        return sb.toString();
    }

    /**
     * Encodes every argument except the trailing callback, using the encoder named by the "dt"
     * header already on the builder, then signs the path and body.
     */
    public Request.Builder writePack(Request.Builder request,
                                    Object[] args) throws Exception {
        Object[] _params = null;
        // When the callback is the only argument, the builder keeps OkHttp's default GET with no
        // body and no sign header.
        if (args != null && args.length > 1) {
            int len = args.length - 1;
            _params = new Object[len];
            for (int i = 0; i < len; i++) {
                _params[i] = args[i];
            }
        } else {
            // 没有参数
            return request;
        }
        // The snapshot is built only to read the header and URL; later changes go to the builder.
        Request hrequest = request.build();
        Cast cast = CastFactory.getCast(hrequest.header("dt"));
        byte[] bytes = cast.cast(_params,false);
        String contentType = "application/octet-stream";
        MediaType mediaTypeBuilder = MediaType.parse(contentType);
        RequestBody requestBody = RequestBody.create(mediaTypeBuilder, bytes);
        request.method("POST", requestBody);
        String method = hrequest.url().toString();
        int start = method.lastIndexOf("/r/");
        if (start == -1) {
            throw new Exception("request error");
        }
        String path = method.substring(start);
        String sign = MD5Util.checkSum(path.getBytes(), bytes);
        if (sign == null) {
            throw new Exception("request error");
        }else {
            request.addHeader("sign",sign);
        }
        return request;
    }

}
