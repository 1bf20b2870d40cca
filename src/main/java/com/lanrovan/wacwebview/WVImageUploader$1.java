package com.lanrovan.wacwebview;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

class WVImageUploader$1
  implements ResponseParser<byte[]>
{
  final WVImageUploader uploader;

  WVImageUploader$1(WVImageUploader uploader)
  {
    this.uploader = uploader;
  }

  public Response<byte[]> parse(NetworkResponse response)
  {
    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
  }
}
