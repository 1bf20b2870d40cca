package com.lanrovan.wacwebview;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

class WVImageUploader$2
  extends WacErrorListener
{
  final WVImageUploader uploader;

  WVImageUploader$2(WVImageUploader uploader)
  {
    super();
    this.uploader = uploader;
  }

  public void onErrorResponse(WacError error)
  {
    WVImageUploader$IUploadListener listener = this.uploader.listener;
    if (listener != null) {
      listener.onUploadError(error);
    }
  }
}
