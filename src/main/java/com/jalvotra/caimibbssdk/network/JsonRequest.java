/*
 * Uploads a MultipartEntity to the BBS host plus "/" plus url and returns the data object of the
 * reply. The reply is read through parseResponse. A nonzero code becomes an error with that code.
 * Code 0 without data is also an error, carrying only the message. The body is the entity fully
 * written into memory, and the content type comes from the entity so that it names the same
 * boundary.
 */
package com.jalvotra.caimibbssdk.network;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class JsonRequest extends BBSRequest<JSONObject> {
  private MultipartEntity entity;

  public JsonRequest(int method, String url, MultipartEntity multipartEntity, Listener<JSONObject> listener, WacErrorListener errorListener) {
    // The params map passed up is null, so only the multipart body carries data.
    super(method, BBSApplication.getBbsHost() + "/"  + url,null,listener,errorListener);
    entity = multipartEntity;
  }

  @Override
  protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
      super.parseNetworkResponse(response);
      BBSResponse bbsResponse = parseResponse(response);
      JSONObject dataObj = bbsResponse.data;
      String error = bbsResponse.msg;
      int code = bbsResponse.code;
      Response r;
      if (code != 0) {
        //code 错误
        r = Response.error(new BBSParseError(code,error));
      } else {
        //code == 0
        if (dataObj == null) {
          // Unlike JsonObjectRequest, a successful code with no data is treated as a failure.
          r = Response.error(new BBSParseError(error));
        } else {
          r = Response.success(dataObj, HttpHeaderParser.parseCacheHeaders(response));
        }
      }
      return r;
  }

  @Override
  public byte[] getBody()  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try{
      // writeTo rewinds the entity's stream first. If that or a write throws IOException, the
      // bytes written up to that point are returned.
      entity.writeTo(bos);
    } catch (IOException e) {
      Log.e("", "IOException writing to ByteArrayOutputStream");
    }
    return bos.toByteArray();
  }

  @Override
  public String getBodyContentType(){
    return entity.getContentType().getValue();
  }
}
