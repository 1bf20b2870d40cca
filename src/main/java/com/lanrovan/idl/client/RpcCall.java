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
import java.util.Locale;
import java.util.regex.Matcher;

import unnamed.BufferedSource;
import unnamed.CollectionUtil;
import unnamed.DetectResult;
import unnamed.ErrorHelper;
import unnamed.FragmentTransactionHelper;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.MediaType;
import unnamed.Logger2;
import unnamed.RequestBuilder;
import unnamed.ResponseBody2;
import unnamed.ResponseHeaders;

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
     * Turns an HTTP response into onSuccess or caught. Nothing is delivered once the callback is
     * cancelled.
     */
    public static class ResponseReply implements HttpCallback {

        protected final Callback<Object> callback;

        public ResponseReply(Callback<Object> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(HttpRequest request, IOException throwable) {
            if (callback.isCancel()) {
                return;
            }
            callback.caught(null, throwable);
        }

        @Override
        public void onResponse(ResponseHeaders response) throws IOException {
            if (callback.isCancel()) {
                return;
            }
            int code = response.code;
            // A 503 means maintenance only if the X-Maintenance header is present. A plain 503
            // goes down the error-body path.
            if (code == 503 && response.header("X-Maintenance") != null) {
                callback.caught(new ResultError("503", "服务维护中，请稍后再试"), null);
                return;
            }

            String dt = response.header("dt");
            // The response's own dt header picks the decoder. It may be null, and then the error
            // branch reads the body as UTF-8 text.
            Cast cast = CastFactory.getCastHasNull(dt);
            ResponseBody2 responseBody = response.body;
            long contentLength = responseBody.contentLength();
            // The whole body is read into one array, so lengths above Integer.MAX_VALUE are
            // refused. A length of -1 means unknown and passes.
            if (contentLength > Integer.MAX_VALUE) {
                ErrorHelper.throwIOException(FragmentTransactionHelper.format("Cannot buffer entire body for content length: ", contentLength));
                return;
            }
            BufferedSource source = responseBody.source();
            byte[] bytes;
            try {
                bytes = source.readByteArray();
            } finally {
                // Closed in finally so the source is released even when reading fails.
                CollectionUtil.closeQuietly(source);
            }
            // A known length must match the bytes read. For example, a header of 100 with 98 bytes
            // read is rejected.
            if (contentLength != -1 && contentLength != bytes.length) {
                ErrorHelper.throwIOException("Content-Length and stream length disagree");
                return;
            }
            if (code >= 200 && code < 300) {
                try {
                    Type type = callback.getType();
                    // Void callbacks get null without decoding the body.
                    if(type == Void.class){
                        callback.onSuccess(null);
                    }else{
                        callback.onSuccess(cast.cast(bytes,callback.getType()));
                    }
                } catch (Exception e) {
                    // This catches decode failures and also exceptions thrown inside onSuccess.
                    callback.caught(null, e);
                }
            } else {
                try {
                    if (cast != null) {
                        callback.caught((ResultError) cast.cast(bytes, ResultError.class), null);
                    } else {
                        // With no decoder, the status becomes the error code and the body the
                        // message. For example, a 404 gives code "404".
                        ResultError error = new ResultError(code + "", new String(bytes, "utf-8"));
                        callback.caught(error, null);
                    }
                } catch (Exception e) {
                    callback.caught(null, e);
                }
            }
        }
    }

    private void call(HttpRequest request, ResponseReply responseReply,boolean isRetry) {
        // A request cancelled before sending is never sent.
        if (responseReply.callback.isCancel()) {
            return;
        }
        HttpTransport.ask(request, responseReply);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        Class<?>[] parameters = method.getParameterTypes();
        // The last declared parameter must be a Callback. It receives the result and serves as the
        // request context.
        if(parameters.length == 0 || !Callback.class.isAssignableFrom(parameters[parameters.length - 1])){
            ErrorHelper.throwIllegalArgumentDetail(method.getName(), "RequestHandler should be the last parameter at: ");
            return null;
        }
        final Callback<Object> requestHandler = (Callback<Object>) args[parameters.length - 1];
        /**
         * 设置http requestBuilder
         */
        try{
            // Order matters. Before-filters see the bare URL builder, e.g. to set dt. writePack
            // then reads dt to encode and sign the args. After-filters see the finished request.
            requestHandler.setRequestBuilder(HttpTransport.builder(url(method)));
            requestHandler.getRequestFilterChain().filterBefore(requestHandler);
            requestHandler.setRequestBuilder(writePack(requestHandler.getRequestBuilder(), args));
            requestHandler.getRequestFilterChain().filterAfter(requestHandler);

            call(requestHandler.getRequestBuilder().build(), new ResponseReply(
                    requestHandler),method.isAnnotationPresent(Retry.class));
        }catch (Exception e){
            // Any failure while building or sending goes to caught. invoke returns null on every
            // path, so results arrive only through the callback.
            requestHandler.caught(null, e);
        }
        return null;
    }



    /**
     * Builds host, PATH_START, appName, PATH_SEP, the domain derived from the interface's simple
     * name, PATH_SEP, then the method name.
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
     * Encodes every arg except the trailing callback as the POST body and adds a sign header. With
     * no other args, the builder is returned unchanged, without body or sign.
     */
    public RequestBuilder writePack(RequestBuilder request,
                                    Object[] args) throws Exception {
        Object[] _params = null;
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
        // Built only to read the dt header and URL set so far. The body is set on request itself.
        HttpRequest hrequest = request.build();
        Cast cast = CastFactory.getCast(hrequest.headers.get("dt"));
        byte[] bytes = cast.cast(_params,false);
        String contentType = "application/octet-stream";
        // parse the content type, rejecting conflicting charset parameters
        MediaType mediaTypeBuilder = null;
        // The content type is fixed and has no parameters, so the loop ends on its first check
        // with a new MediaType.
        Matcher typeSubtype = MediaType.TYPE_SUBTYPE.matcher(contentType);
        if (typeSubtype.lookingAt()) {
            typeSubtype.group(1).toLowerCase(Locale.US);
            typeSubtype.group(2).toLowerCase(Locale.US);
            Matcher parameter = MediaType.PARAMETER.matcher(contentType);
            int end = typeSubtype.end();
            String charset = null;
            while (true) {
                if (end >= contentType.length()) {
                    mediaTypeBuilder = new MediaType();
                    break;
                }
                parameter.region(end, contentType.length());
                if (!parameter.lookingAt()) {
                    break;
                }
                String name = parameter.group(1);
                if (name != null && name.equalsIgnoreCase("charset")) {
                    String value;
                    if (parameter.group(2) != null) {
                        value = parameter.group(2);
                    } else {
                        value = parameter.group(3);
                    }
                    if (charset != null && !value.equalsIgnoreCase(charset)) {
                        Logger2.fail("Multiple different charsets: ".concat(contentType));
                        return null;
                    }
                    charset = value;
                }
                end = parameter.end();
            }
        }
        int length = bytes.length;
        CollectionUtil.checkOffsetAndCount(bytes.length, 0, length);
        DetectResult requestBody = new DetectResult(mediaTypeBuilder, length, bytes, 5);
        request.method("POST", requestBody);
        String method = hrequest.urlString;
        // The signature covers the path from the last "/r/" onward plus the body. A URL without
        // "/r/" is rejected.
        int start = method.lastIndexOf("/r/");
        if (start == -1) {
            throw new Exception("request error");
        }
        // For example, "h/x/r/a/b/m" gives "/r/a/b/m".
        String path = method.substring(start);
        String sign = MD5Util.checkSum(path.getBytes(), bytes);
        // A null checksum fails the request instead of sending it unsigned.
        if (sign == null) {
            throw new Exception("request error");
        }else {
            request.headers.add("sign",sign);
        }
        return request;
    }

}
