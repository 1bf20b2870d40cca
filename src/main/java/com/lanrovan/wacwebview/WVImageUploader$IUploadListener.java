package com.lanrovan.wacwebview;

public abstract interface WVImageUploader$IUploadListener
{
  public abstract void onUploadStart();
  
  public abstract void onUploadError(Exception error);
  
  public abstract void onUploadSuccess(byte[] data);
}
