/*
 * Builds a Volley request for GET or POST and chooses how its response is parsed. build serializes
 * the body with Gson into a JSONObject and joins baseUrl, path and "?query". It then adds
 * keep-alive, JSON content-type and app-key headers, and wires in the parser from resolveParser
 * plus success and error listeners. Any other method makes build return null. resolveParser
 * prefers the supplied parser, and otherwise GET parses into responseType and POST into HiveConfig
 * wrapped around responseType.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.financelib.http.vo.HiveConfig;
import com.lanrovan.android.financelib.http.vo.HiveRequestParam;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class HiveRequestBuilder {

    public final String baseUrl;
    public final String path;
    public Object body; // body参数，类型未指定
    public final ResponseParser parser; // 结果解析器，未指定时，走默认策略

    // Volley中指定的请求方法
    public final int method;
    public final Type responseType;
    public ResponseCallback2 retryPolicy = new ExecutorD(7);

    // 请求参数
    public String query = "";

    public HiveRequestBuilder(String baseUrl, String path, HiveRequestParam body, ResponseParser
            parser, int method, Type responseType) {
        this.method = method;
        this.responseType = responseType;
        this.baseUrl = baseUrl;
        this.path = path;
        // Received as HiveRequestParam but held as Object, so it can be replaced later with any
        // value Gson can serialize.
        this.body = body;
        this.parser = parser;
    }

    /**
     * 构建请求的request
     *
     * @return Request对象
     */
    public final Request build() {
        RequestBuilder requestBuilder = null;

        switch (method) {
            // GET and POST share one path, so even a GET carries the body as JSON params.
            case Request.Method.GET:
            case Request.Method.POST:
                JsonObjectRequestBuilder builder = new JsonObjectRequestBuilder();
                JSONObject jsonObject = null;

                if (body != null) {
                    try {
                        Gson gson = new Gson();
                        // Gson text is re-parsed into a JSONObject. A body that serializes to a
                        // non-object, such as a list, throws JSONException here, which is
                        // swallowed and leaves the params null.
                        jsonObject = new JSONObject(gson.toJson(body));
                    } catch (JSONException e) {
                        // ignore it
                    }
                }

                JsonObjectRequestBuilder paramsBuilder = builder.setJsonObjectParams(jsonObject);

                StringBuilder path = new StringBuilder();

                path.append(baseUrl);

                if (!TextUtils.isEmpty(this.path)) {
                    path.append(this.path);
                }
                if (!query.isEmpty()) {
                    path.append("?");
                    path.append(query);
                }
                String url = path.toString();
                // Only a URL ending in "&" is rewritten. All other URLs are used exactly as
                // joined.
                if (url.endsWith("&")) {
                    url = StringUtils.substringRange(1, 0, url);
                }

                HashMap headers = FragmentTransactionHelper.hashMapOf("Connection", "Keep-Alive",
                        "Content-Type", "application/json");
                // The app key is read from the current account when build runs, not when the
                // builder is made.
                headers.put("X-Access-Token",
                        ((ParseUtils) AppContext.getInstance().getAccount()).getAppKey());

                requestBuilder = paramsBuilder.setHttpPath(url)
                        .setHeaders(headers)
                        .setParser(resolveParser(this))
                        .setResponseListener(new SuccessListener(this))
                        .setErrorListener(new ErrorListener(this, builder));
                break;
            default:
                break;
        }
        // null is returned for any method other than GET or POST, so callers must check for it.
        if (requestBuilder == null) {
            return null;
        }
        return requestBuilder.build();
    }

    /**
     * 解析具体的解析器，用于解析json数据
     *
     * @param requestBuilder requestBuilder
     * @return ResponseParser
     */
    public final ResponseParser resolveParser(HiveRequestBuilder requestBuilder) {

        // A parser given to the constructor wins regardless of method.
        if (parser != null) {
            return parser;
        }

        int method = requestBuilder.method;
        Type responseType = requestBuilder.responseType;
        ResponseParser responseParser = null;

        switch (method) {
            case Request.Method.GET:
                responseParser = new ResponseParserImpl(responseType);
                break;
            case Request.Method.POST:
                // POST responses are read as HiveConfig with responseType as its type argument.
                // For example, a String responseType becomes HiveConfig<String>.
                responseParser = new ResponseParserImpl(TypeToken.get
                        (new GenericParameterizedType(null, HiveConfig.class, new Type[]{responseType}))
                        .getType());
                break;
            // Other methods leave null, but build never calls this for them because it stops
            // earlier.
            default:
                break;
        }

        return responseParser;
    }
}
