/*
 * Sends a request with params to the BBS host plus "/" plus url and turns the reply data into a T
 * by calling parseJson on a new T object. A nonzero code becomes an error carrying the code and
 * message. With code 0, any null result is an error with the server message or the fixed "network
 * error" text. A null result can come from missing data, from parseJson returning null, or from a
 * failed instantiation.
 */
package com.jalvotra.caimibbssdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

/**
 * <p/>通用BBS接口结构体</p>
 */
public class ObjectRequest<T extends JsonConvertable<T>> extends BBSRequest<T> {
  private final Class<T> dataClass;

  public ObjectRequest(int method, String url, Map<String, String> params, Class<T> clazz, Listener<T> listener, WacErrorListener errorListener) {
    super(method, BBSApplication.getBbsHost() + "/"  + url, params, listener, errorListener);
    dataClass = clazz;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    super.parseNetworkResponse(response);
    BBSResponse bbsResponse = parseResponse(response);
    T classData = null;
    Response r;

    int code = bbsResponse.code;
    String error = bbsResponse.msg;

    if (code != 0) {
      //code 错误
      r = Response.error(new BBSParseError(code,String.valueOf(error)));
    } else {
      //code == 0
      try {
        if (bbsResponse.data != null) {
          // This needs an accessible no-argument constructor. Exceptions thrown by parseJson
          // itself are not caught here.
          classData = dataClass.newInstance().parseJson(bbsResponse.data);
        }
      } catch (InstantiationException e) {
        error = "网络错误";
      } catch (IllegalAccessException e) {
        error = "网络错误";
      }
      if (classData == null) {
        r = Response.error(new BBSParseError(error));
      } else {
        r = Response.success(classData, HttpHeaderParser.parseCacheHeaders(response));
      }
    }
    return r;
  }
}
