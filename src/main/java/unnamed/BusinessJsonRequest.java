package unnamed;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A form POST to the account server (FinanceUtils.baseUrl + path). The answer's json is parsed
 * into responseClass (an ApiResponse3); a businessCode other than 0 reaches the error listener
 * as a ServerBusinessError carrying the answer's "tips" (or data.tips when useDataTips is set).
 */
public class BusinessJsonRequest extends WacRequest {
    public final String path;
    public final HashMap params;
    public final Response.Listener listener;
    public final WacErrorListener errorListener;
    public final Class responseClass;
    public boolean useDataTips;
    /** The user it is made for: a logout empties this one in place, a later login brings another. */
    private final WacUserInfo user = LoginState.instance.userInfo;

    public BusinessJsonRequest(String path, HashMap params, Response.Listener listener, WacErrorListener errorListener, Class responseClass) {
        super(Method.POST, FinanceUtils.baseUrl + path, errorListener);
        this.path = path;
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
        this.responseClass = responseClass;
    }

    @Override
    public BusinessJsonRequest clone() {
        BusinessJsonRequest copy = new BusinessJsonRequest(path, params, listener, errorListener, responseClass);
        copy.useDataTips = useDataTips;
        return copy;
    }

    @Override
    protected Map getParams() {
        return params == null ? new HashMap() : params;
    }

    /** The user's token, as refreshed when it is sent, goes with every request. */
    @Override
    public void getHeadersInner() {
        String token = user.token;
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Access-Token", token);
            addHeaders(headers);
        }
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")));
            ApiResponse3 result = (ApiResponse3) responseClass.newInstance();
            result.parseJson(json);
            result.parseHeaders(response.headers);
            if (!result.isSuccess()) {
                JSONObject data = json.optJSONObject("data");
                String tips = useDataTips && data != null ? data.optString("tips") : json.optString("tips");
                return Response.error(new ServerBusinessError(result.businessCode, result.errorMsg, tips));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
