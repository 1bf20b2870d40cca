package com.lanrovan.wacwebview;

import android.net.Uri;

import java.io.Serializable;

public class WVImageUploader$TakePicParameter
  implements Serializable
{
  private String token;
  private int size = 200;
  private int mode = 2;
  private int tipSeconds = 8;
  private String tips;
  private String uploadUrl;

  public WVImageUploader$TakePicParameter(Uri uri)
  {
    this.token = uri.getQueryParameter("token");
    try
    {
      this.size = Integer.parseInt(uri.getQueryParameter("size"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      this.mode = Integer.parseInt(uri.getQueryParameter("mode"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      this.tipSeconds = Integer.parseInt(uri.getQueryParameter("tipSeconds"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.tips = uri.getQueryParameter("tips");
    this.uploadUrl = uri.getQueryParameter("uploadUrl");
  }

  public String getToken()
  {
    return this.token;
  }

  public int getSize()
  {
    return this.size;
  }

  public int getMode()
  {
    return this.mode;
  }

  public String getTips()
  {
    return this.tips;
  }

  public String getUploadUrl()
  {
    return this.uploadUrl;
  }
}
