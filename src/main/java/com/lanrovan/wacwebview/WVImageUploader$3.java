package com.lanrovan.wacwebview;

import com.android.volley.Response;

class WVImageUploader$3
  implements Response.Listener<byte[]>
{
  final WVImageUploader uploader;

  WVImageUploader$3(WVImageUploader uploader)
  {
    this.uploader = uploader;
  }

  public void onResponse(byte[] response)
  {
    deliverBytes(response);
  }

  public void deliverBytes(byte[] response)
  {
    WVImageUploader$IUploadListener listener = this.uploader.listener;
    if (listener != null) {
      listener.onUploadSuccess(response);
    }
  }
}
