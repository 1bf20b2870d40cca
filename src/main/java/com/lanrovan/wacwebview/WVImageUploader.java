/*
 * Uploads one JPEG file as a multipart POST to the upload URL carried in a TakePicParameter. The
 * request carries the current user's access token as a header and the picture token as a form
 * part. The body comes back as raw bytes through ByteResponseParser. Progress goes to an optional
 * IUploadListener: onUploadStart before the request is queued, then onUploadSuccess or
 * onUploadError from the nested listeners. Those listeners read the uploader's listener field only
 * when they fire. TakePicParameter takes its settings from URI query parameters and keeps its
 * defaults for numbers that are missing or do not parse.
 */
package com.lanrovan.wacwebview;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class WVImageUploader {

    /**
     * Every request from every uploader carries this same tag.
     */
    private String requestTag = "upload";
    /**
     * The nested callbacks read this field when they fire, so a listener set or cleared after
     * upload still decides what gets the result.
     */
    IUploadListener listener;

    public WVImageUploader() {
    }

    public void setListener(IUploadListener listener) {
        this.listener = listener;
    }

    /**
     * imagePath must not be null, because new File(String) throws NullPointerException on null.
     * The URL and token come straight from the parameter's query values.
     */
    public void upload(TakePicParameter pic, String imagePath) {
        final MultiPartRequestBuilder builder =
                new MultiPartRequestBuilder();

        Map<String, String> header = new HashMap<>();
        header.put("X-Access-Token", SDKManager.getInstance().getUserInfo().getToken());

        builder.setResponseListener(new UploadSuccessListener(this))
                .setMethod(Request.Method.POST)
                .setUrl(pic.getUploadUrl())
                .setErrorListener(new UploadErrorListener(this))
                .addPart("token", pic.getToken())
                .setHeaders(header)
                .addPart("image", new File(imagePath), null, "image/jpeg")
                .setParser(new ByteResponseParser(this));

        Request request = builder.build();

        // Runs before the request is queued, so onUploadStart always comes before either result
        // callback.
        if (null != listener) {
            listener.onUploadStart();
        }
        request.setTag(requestTag);
        VolleyTools.getHeavyTrafficQueue().add(request);
    }

    static class ByteResponseParser
      implements ResponseParser<byte[]>
    {
      final WVImageUploader uploader;

      ByteResponseParser(WVImageUploader uploader)
      {
        this.uploader = uploader;
      }

      public Response<byte[]> parse(NetworkResponse response)
      {
        // Hands the body bytes on unparsed, with a cache entry built from the response headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
      }
    }

    static class UploadErrorListener
      extends WacErrorListener
    {
      final WVImageUploader uploader;

      UploadErrorListener(WVImageUploader uploader)
      {
        super();
        this.uploader = uploader;
      }

      public void onErrorResponse(WacError error)
      {
        IUploadListener listener = this.uploader.listener;
        if (listener != null) {
          listener.onUploadError(error);
        }
      }
    }

    static class UploadSuccessListener
      implements Response.Listener<byte[]>
    {
      final WVImageUploader uploader;

      UploadSuccessListener(WVImageUploader uploader)
      {
        this.uploader = uploader;
      }

      public void onResponse(byte[] response)
      {
        deliverBytes(response);
      }

      public void deliverBytes(byte[] response)
      {
        IUploadListener listener = this.uploader.listener;
        if (listener != null) {
          listener.onUploadSuccess(response);
        }
      }
    }

    public abstract interface IUploadListener
    {
      public abstract void onUploadStart();
  
      public abstract void onUploadError(Exception error);
  
      public abstract void onUploadSuccess(byte[] data);
    }

    public static class TakePicParameter
      implements Serializable
    {
      private String token;
      /**
       * These defaults (200, 2 and 8) stay whenever the matching query value is missing or not a
       * number.
       */
      private int size = 200;
      private int mode = 2;
      private int tipSeconds = 8;
      private String tips;
      private String uploadUrl;

      public TakePicParameter(Uri uri)
      {
        this.token = uri.getQueryParameter("token");
        try
        {
          // Integer.parseInt(null) throws NumberFormatException, so a missing value lands in the
          // catch. For example, "size=abc" keeps 200, while "size=300" sets 300.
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
}
