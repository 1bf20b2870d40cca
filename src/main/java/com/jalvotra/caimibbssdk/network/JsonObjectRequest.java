/*
 * POSTs requestData as a UTF-8 JSON body and turns the reply into a K object. parseResponse,
 * inherited from BBSRequest, yields a code, a msg and a data object. A nonzero code becomes an
 * error carrying both the code and the msg. Code 0 with no data is a success that delivers null.
 * Otherwise a fresh K object parses the data through Gson; any failure there becomes an error.
 */
package com.jalvotra.caimibbssdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * <p/>通用BBS接口结构体</p>
 */
public class JsonObjectRequest<T extends JsonBaseData, K extends JsonBaseData> extends BBSRequest<K> {

  private final Class<K> dataClass;

  private T requestData;

  private static final String TAG = "ObjectRequest";

  public JsonObjectRequest(String url, T data, Class<K> dataClass, Listener<K> listener, WacErrorListener errorListener) {
    // The params map passed up is always empty; the request content comes only from getBody.
    super(Method.POST, url, new HashMap<String, String>(), listener, errorListener);
    this.dataClass = dataClass;
    requestData = data;
  }

  @Override
  protected Response<K> parseNetworkResponse(NetworkResponse response) {
    BBSResponse bbsResponse = parseResponse(response);
    K classData = null;
    Response r;

    int code = bbsResponse.code;
    String errorMsg = bbsResponse.msg;

    Log.c(TAG, "response code:" + code + ",errorMsg:" + errorMsg);

    // A nonzero code is reported without ever looking at the data.
    if (code != 0) {
      //业务错误了.
      r = Response.error(new BBSParseError(code, errorMsg));
    } else {
      // Here success delivers a null K to the listener, unlike ObjectRequest, which treats missing
      // data as an error.
      if (bbsResponse.data == null) {
        //data 没有数据, 就不处理了.
        r = Response.success(classData, HttpHeaderParser.parseCacheHeaders(response));
      } else {
        try {
          Log.c(TAG,"data:" +bbsResponse.data.toString());
          // dataClass needs an accessible no-argument constructor. The new object only gives
          // access to fromJsonObject, which returns yet another object of the same class.
          classData = (K) dataClass.newInstance().fromJsonObject(bbsResponse.data);
        } catch (Exception e) {
          Log.c(TAG, e.getMessage());
          // Any exception during creation or parsing replaces the server message with the fixed
          // text meaning "network error".
          errorMsg = "网络错误";
          classData = null;
        }

        if (classData == null) {
          r = Response.error(new BBSParseError(errorMsg));
        } else {
          r = Response.success(classData, HttpHeaderParser.parseCacheHeaders(response));
        }
      }
    }

    return r;
  }

  @Override
  public byte[] getBody() {
    byte[] body = null;
    try {
      String jalvotraParams;
      if (requestData == null) {
        // With no request data, the body is an empty JSON object.
        jalvotraParams = "{}";
      } else {
        jalvotraParams = requestData.toJsonString();
      }
      Log.c(TAG, "body:" + jalvotraParams);
      body = jalvotraParams.getBytes("utf-8");
    } catch (UnsupportedEncodingException uee) {
      VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
          requestData.toJsonString(), "utf-8");
    }
    return body;
  }
}
